// Stand-in for the Unity Ads SDK. With no ad network to reach, no ad is ever ready. Each call is
// logged.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {

    private static final String TAG = "UnityAds";

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, INTERNAL_ERROR
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        Log.i(TAG, "initialize " + gameId);
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
        Log.i(TAG, "show");
    }
}
