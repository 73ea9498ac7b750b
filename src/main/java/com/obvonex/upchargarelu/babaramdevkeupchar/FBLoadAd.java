/*
 * Requests a Facebook interstitial and shows it as soon as it loads. If loading fails, a StartApp
 * interstitial is shown instead. The ad and the context from the latest call sit in static fields
 * shared by every caller.
 */
package com.obvonex.upchargarelu.babaramdevkeupchar;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class FBLoadAd {


    public static Context cnt;


    public static InterstitialAd interstitialAd;

    public static void facebookInterstitialAd(final Context context) {

        // Each call replaces the static reference, so only the most recent ad is kept. The one it
        // replaces is destroyed first.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(context, MainAds.fb_Interstitial);
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // The fallback uses the context passed to this call, captured by the listener, and
                // not the static cnt.
                StartAppAd.showAd(context);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Showing inside onAdLoaded means one call both requests and displays an ad, with
                // no separate show step.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        interstitialAd.loadAd();

        // cnt is assigned only after loadAd has been called, and the listener above never reads
        // it.
        cnt = context;
    }
}
