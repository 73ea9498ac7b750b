/*
 * Static strings that both activities read: app keys and placement ids passed to the ad SDK calls,
 * plus the store search term.
 */
package com.obvonex.upchargarelu.babaramdevkeupchar;

public class MainAds {

    public static String IronSourceAds = "YOUR_IRONSOURCE_APP_KEY";
    public static String Start_Ads = "YOUR_STARTAPP_APP_ID";
    public static String UnityAds = "YOUR_UNITY_GAME_ID";



    public static String fb_Banner = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String fb_Interstitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    public static String admob_Banner = "ca-app-pub-3940256099942544/6300978111";
    public static String admob_Interstitial = "ca-app-pub-3940256099942544/1033173712";
    public static String admob_Native = "ca-app-pub-3940256099942544/2247696110";
    public static String fb_Native = "YOUR_FB_NATIVE_PLACEMENT_ID";

    /**
     * Used as the query of the store search opened from the more-apps menu item, so it is written
     * with '+' for spaces.
     */
    public static String MoreApps = "Example+Studio";
}
