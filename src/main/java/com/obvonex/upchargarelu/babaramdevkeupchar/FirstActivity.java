/*
 * Start screen with four image buttons: Start opens SecondActivity, Rate and More open Play Store
 * pages, and Share sends a plain-text link to this app. Two seconds after each resume, loadAds
 * initialises Unity Ads and IronSource and requests a fresh Facebook interstitial. onPause cancels
 * that request if it is still pending. Tapping Start calls showInterstitial, which uses the first
 * ready network in the order Facebook, IronSource, Unity, and otherwise StartApp.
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
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class FirstActivity extends AppCompatActivity implements  InterstitialAdListener {

    ImageView Start, RateApp, ShareApp, MoreApp;

    private InterstitialAd fbinterstitialAd;
    private final Handler handler = new Handler();
    /**
     * Every callback is empty, so this static instance only gives UnityAds.initialize a listener
     * to hold. It keeps no state and is shared by all instances of this screen.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();

    private static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String zoneId) {

        }

        @Override
        public void onUnityAdsStart(String zoneId) {

        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        Start = findViewById(R.id.start);
        RateApp = findViewById(R.id.rate);
        ShareApp = findViewById(R.id.share);
        MoreApp = findViewById(R.id.more);

        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SecondActivity is started before the ad is requested, so the interstitial opens
                // on top of SecondActivity rather than this screen.
                Intent intent1 = new Intent(FirstActivity.this,SecondActivity.class);
                startActivity(intent1);

                showInterstitial();
            }
        });

        RateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating link is built from this app's own package name, so it follows
                // whatever application id the build uses.
                String package_name = getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + package_name));
                startActivity(i);

            }
        });

        ShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared text is the app_name string, a newline, then the store link for this
                // package. The intent is sent without a chooser wrapper, so the system resolves
                // the handler.
                String app_name = getResources().getString(R.string.app_name);
                String shareBody = getPackageName();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, app_name + " \n : https://play.google.com/store/apps/details?id=" + shareBody);
                intent.setType("text/plain");
                startActivity(intent);
            }
        });

        MoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                // MainAds.MoreApps is used as the developer id in the store URL.
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + MainAds.MoreApps));
                startActivity(i);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Ads Method
        handler.postDelayed(new Runnable() {
            // Each resume posts its own delayed load, so leaving and returning restarts the
            // two-second wait.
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
        super.onDestroy();
    }

    /**
     * Runs on every resume and re-initialises both SDKs each time. Any Facebook interstitial still
     * held is destroyed before the field is overwritten, so this screen holds at most one.
     */
    private void loadAds() {

        // UnityAd Interstitial
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);

        // IronSource Init
        startIronSourceInitTask();

        // FacebookAds Interstitial
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }

        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        // This activity is the listener, so the load result arrives in the callbacks below; only
        // dismissal acts on it.
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();

    }

    private void startIronSourceInitTask() {
        // The advertiser id is read off the main thread in doInBackground. IronSource is then
        // initialised on the main thread in onPostExecute.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(FirstActivity.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                // A null or empty id makes the IronSource app key serve as the user id.
                if (TextUtils.isEmpty(advertisingId)) {
                    advertisingId = MainAds.IronSourceAds;
                }
                initIronSource(MainAds.IronSourceAds, advertisingId);
            }
        }.execute();
    }

    private void initIronSource(String appKey, String userId) {

        // The user id is set before any init call. init then runs three times with the same key:
        // with no ad unit, then for BANNER, then for INTERSTITIAL.
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);

        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Clearing the field after dismissal makes showInterstitial skip Facebook until the next
        // loadAds creates a new ad.
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    private void showInterstitial() {
        // Facebook is used only when an ad is held and has finished loading. The StartApp branch
        // has no readiness check, so one branch always runs, and each shows the same toast first.
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(FirstActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else if (IronSource.isInterstitialReady()) {
            Toast.makeText(FirstActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        } else if (UnityAds.isReady()) {
            Toast.makeText(FirstActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(FirstActivity.this);
        } else {
            Toast.makeText(FirstActivity.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(FirstActivity.this);
        }
    }
}
