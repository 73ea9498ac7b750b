// Stand-in for the IronSource mediation SDK: banner sizes.
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    BANNER
}
