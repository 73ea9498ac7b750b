// Stand-in for the StartApp SDK: shows no ad and logs that one was asked for.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartApp", "showAd");
    }
}
