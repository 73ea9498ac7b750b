// Stand-in for the IronSource mediation SDK. With no ad network to reach, it finds no advertiser
// id, every banner load fails and no interstitial is ever ready. Each call is logged.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.Arrays;

public class IronSource {

    private static final String TAG = "IronSource";

    public enum AD_UNIT {
        BANNER, INTERSTITIAL
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.i(TAG, "init " + appKey + " " + Arrays.toString(adUnits));
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        Log.i(TAG, "loadBanner");
        if (banner.listener != null) {
            banner.listener.onBannerAdLoadFailed(new IronSourceError());
        }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        Log.i(TAG, "destroyBanner");
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        Log.i(TAG, "showInterstitial");
    }
}
