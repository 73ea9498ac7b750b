/*
 * Screen with two image buttons: start opens MainActivity and then asks for an interstitial, and
 * rate opens the app's store page. It uses the same ad routines as MainActivity but only one
 * banner, a Facebook banner in ads2 with a StartApp fallback, with btm1 hidden when offline.
 * Interstitials are reloaded two seconds after each resume, and showInterstitial uses the first
 * ready network in the order Facebook, IronSource, Unity, StartApp. The start button does not
 * finish this screen, so it stays below MainActivity on the back stack.
 */
package com.obvonex.upchargarelu.babaramdevkeupchar;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Listens to each Facebook interstitial created in loadAds.
 */
public class SecondActivity extends AppCompatActivity implements InterstitialAdListener {

    ImageView Start, RateApp;
    /**
     * Its callbacks are all empty; it is static, so it holds no activity reference.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();

    /**
     * Rebuilt by each loadAds and set to null when dismissed, so Facebook is skipped until the
     * next reload.
     */
    private InterstitialAd fbinterstitialAd;
    private com.facebook.ads.AdView adView;
    /**
     * Runs the delayed reload posted in onResume; onPause clears it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        // Only the Facebook banner slot is set up, once per creation.
        AdLoadBanner2();

        Start = findViewById(R.id.start);
        RateApp = findViewById(R.id.rate);

        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SecondActivity.this, MainActivity.class);
                startActivity(intent);

                // The ad is requested after MainActivity is started, so it shows over the new
                // screen.
                showInterstitial();
            }
        });

        RateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = getPackageName();
                // Opens the store details page for this app's package name.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules one reload after 2000 ms; a pause inside that window cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAds();
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A reload still waiting when the screen leaves is dropped; the next resume posts it again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // The ads this screen still holds go with it.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadAds() {
        // Unity is initialized again on every reload with the shared listener.
        UnityAds.initialize(SecondActivity.this, MainAds.UnityAds, unityAdsListener);

        // Returns at once; the IronSource setup runs after the background lookup completes.
        startIronSourceInitTask();

        // The old interstitial is destroyed before it is replaced, so only one is held at a time.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(SecondActivity.this, MainAds.fb_Interstitial);
        // Set listeners for the Interstitial Ad
        fbinterstitialAd.setAdListener(this);
        // Load ads into Interstitial Ads
        fbinterstitialAd.loadAd();

    }

    private static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    private void startIronSourceInitTask() {
        // The advertiser id is read off the main thread; the init calls run afterwards in
        // onPostExecute on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(SecondActivity.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                String userId;

                // A null or empty id falls back to the app key, so setUserId always gets a
                // non-empty value when the key itself is non-empty.
                if (TextUtils.isEmpty(advertiserId)) {
                    userId = MainAds.IronSourceAds;
                } else {
                    userId = advertiserId;
                }
                initIronSource(MainAds.IronSourceAds, userId);
            }
        }.execute();
    }

    /**
     * Sets the user id first, then runs a general init and one per unit, banner and interstitial,
     * all with the same key.
     */
    private void initIronSource(String appKey, String userId) {

        IronSource.setUserId(userId);

        IronSource.init(this, appKey);

        IronSource.init(SecondActivity.this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);

        IronSource.init(SecondActivity.this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        // With the field cleared, showInterstitial moves on to IronSource until the next reload.
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    private void showInterstitial() {

        // The same toast precedes each branch; StartApp is used when none of the earlier three is
        // ready.
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else if (IronSource.isInterstitialReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        } else if (UnityAds.isReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(SecondActivity.this);
        } else {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(this);
        }
    }


    private void AdLoadBanner2() {
        // Online adds the Facebook banner to ads2, and a failed load adds a StartApp banner there;
        // offline hides btm1 and leaves adView null.
        if (CheckInternet.isNetworkAvailable(SecondActivity.this)) {
            adView = new com.facebook.ads.AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            final RelativeLayout relativeLayout = findViewById(R.id.ads2);
            relativeLayout.addView(adView);
            // Request an ad
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    super.onError(ad, error);

                    RelativeLayout relativeLayout = findViewById(R.id.ads2);
                    Banner banner = new Banner(SecondActivity.this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relativeLayout.addView(banner, layoutParams);
                }
            });
        } else {
            final RelativeLayout relativeLayout = findViewById(R.id.btm1);
            relativeLayout.setVisibility(View.GONE);
        }
    }
}
