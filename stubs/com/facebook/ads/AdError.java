// Stand-in for the Facebook Audience Network SDK: the error that a load reports.
package com.facebook.ads;

public class AdError {

    static final AdError NO_FILL = new AdError();
}
