// Stand-in for the Facebook Audience Network SDK: a banner listener whose callbacks do nothing.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onError(Ad ad, AdError adError) {
    }
}
