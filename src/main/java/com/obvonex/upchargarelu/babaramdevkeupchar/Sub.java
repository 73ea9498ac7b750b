/*
 * Shows one text entry picked by the launching screen, under a toolbar titled from the same
 * intent, with ad slots around it. onCreate fills two banner containers. Each one falls back to a
 * StartApp banner when its first network reports a load failure, and is hidden when there is no
 * network. Each resume schedules, after two seconds, Unity Ads and IronSource initialization plus
 * a fresh Facebook interstitial, and pause cancels that pending work. Back navigation starts Head,
 * tries interstitials in the order Facebook, IronSource, Unity, StartApp, then finishes, and
 * onDestroy releases the ad objects still held.
 */
package com.obvonex.upchargarelu.babaramdevkeupchar;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Sub extends AppCompatActivity implements InterstitialAdListener {

    /**
     * Facebook interstitial, replaced on every delayed load and set to null once dismissed or
     * replaced; null means no interstitial is held.
     */
    private InterstitialAd fbinterstitialAd;
    private IronSourceBannerLayout mIronSourceBanner;
    private AdView adView;
    /**
     * Main-thread handler used for the delayed load, so onPause can cancel exactly what onResume
     * posted.
     */
    private final Handler handler = new Handler();

    /**
     * Shared listener whose callbacks do nothing; being static, it holds no reference to any
     * activity instance.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();

    ListView listViewSub;
    String[] sub, head;
    TextView textViewSubText, textViewTabSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);

        AdLoadBanner1();

        AdLoadBanner2();


        Intent i = getIntent();
        // The toolbar title and the index into Head.sub both come from the launching intent; a
        // missing "SubPosition" extra yields 0, the first entry.
        String main = i.getStringExtra("Sub");
        int pos = i.getIntExtra("SubPosition", 0);

        Toolbar toolbar = findViewById(R.id.toolbarSub);
        toolbar.setTitle(main);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        textViewSubText = findViewById(R.id.txtsub);
        // Shows the entry of Head.sub at that index, so an index at or past the array's length
        // throws while the screen is being created.
        textViewSubText.setText(Head.sub[pos]);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String packageName;
        // Each item launches an outside activity, and the superclass call after the switch still
        // runs for every item, handled or not.
        switch (item.getItemId()) {
            case R.id.share:
                packageName = getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the app title plus a store link built from this app's own
                // package name, so the link follows the package if it changes.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Baba Ramdev Ke Upchar " + "\n" + " : https://play.google.com/store/apps/details?id=" + packageName);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case R.id.rate:
                packageName = getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                break;
            case R.id.moreapps:
                // Opens the developer's store page, using the id held in MainAds.MoreApps.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + MainAds.MoreApps)));
                break;
       }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested after Head is started, so it opens over Head, and
        // before this activity finishes.
        startActivity(new Intent(Sub.this, Head.class));
        showInterstitial();
        finish();
    }


    /**
     * Top banner: IronSource is initialized for banners and its banner view goes in at index 0 of
     * ads1 before loading, so a fallback added later sits after it.
     */
    private void AdLoadBanner1(){
        if (CheckInternet.isNetworkAvailable(Sub.this)) {
            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
            RelativeLayout ads1View = findViewById(R.id.ads1);
            mIronSourceBanner = IronSource.createBanner(this, ISBannerSize.BANNER);
            ads1View.addView(mIronSourceBanner, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            mIronSourceBanner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                    // The failure callback may arrive off the main thread, so the fallback view is
                    // added through runOnUiThread.
                    Sub.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout ads1View = findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(Sub.this);
                            RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            ads1View.addView(startAppBanner, bannerParameters);
                        }
                    });
                }

                @Override
                public void onBannerAdClicked() {
                }

                @Override
                public void onBannerAdScreenPresented() {
                }

                @Override
                public void onBannerAdScreenDismissed() {
                }

                @Override
                public void onBannerAdLeftApplication() {
                }

            });
            IronSource.loadBanner(mIronSourceBanner);
        } else {
            // Without network the whole top area (top1) is hidden rather than left empty.
            RelativeLayout topads = findViewById(R.id.top1);
            topads.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom banner from Facebook, 50 dp high, placed in ads2; on error a StartApp banner is added
     * to the same container, aligned to its bottom.
     */
    private void AdLoadBanner2(){
        if (CheckInternet.isNetworkAvailable(Sub.this)) {
            adView = new AdView(Sub.this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    super.onError(ad, error);
                    RelativeLayout ads2View = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(Sub.this);
                    RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ads2View.addView(startAppBanner, bannerParameters);
                }
            });
        } else {
            // Without network the bottom area (btm1) is hidden instead.
            RelativeLayout bottomAds = findViewById(R.id.btm1);
            bottomAds.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading waits 2000 ms after every resume, so a screen left within two seconds never
        // starts these loads.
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
        if (mIronSourceBanner != null) {
            IronSource.destroyBanner(mIronSourceBanner);
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs on each delayed resume: Unity initialization, background IronSource setup, then a new
     * Facebook interstitial. Any earlier interstitial is destroyed first, so at most one is held.
     */
    private void loadAds(){
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);
        startIronSourceInitTask();
        if (fbinterstitialAd !=null){
            fbinterstitialAd.destroy();
            fbinterstitialAd =null;
        }
        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();
    }


    //Gets the Advertiser Id in the background, then initializes Iron Source with it
    private void startIronSourceInitTask(){
        // The advertiser ID lookup runs in doInBackground, off the main thread, and onPostExecute
        // continues on the main thread with its result.
        new AsyncTask<Void, Void, String>() { //begin of async task

            protected String doInBackground(Void... params) {
                //need to get the Advertiser ID
                return IronSource.getAdvertiserId(Sub.this);
            } //end of doInBackground method

            protected void onPostExecute(String result) {

                // to proceed, a non-empty user id is necessary
                if (TextUtils.isEmpty(result)) {
                    // Example: a lookup that returns an empty string makes the user id equal to
                    // MainAds.IronSourceAds.
                    result = MainAds.IronSourceAds;
                }
                initIronSource(MainAds.IronSourceAds, result);
            } //end of onPostExecute method

        }.execute(); //end of async task start
    }

    /**
     * Sets the user id before any init call, then initializes IronSource in general and for the
     * banner and interstitial units with the same key.
     */
    private void initIronSource(String appKey, String userId){
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }

    /**
     * Static nested listener with empty callbacks; Unity readiness is read by polling
     * UnityAds.isReady in showInterstitial rather than through these.
     */
    private static class UnityAdsListener implements IUnityAdsListener {


        @Override
        public void onUnityAdsReady(String placementId) {

        }
        @Override
        public void onUnityAdsStart(String placementId) {

        }
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {

        }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }

    }

    //facebook Interstitial Ad Callbacks
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * After dismissal the interstitial is released and the field cleared, so showInterstitial
     * cannot reuse it; the next resume loads another.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        fbinterstitialAd.destroy();
        fbinterstitialAd =null;
    }

    //Method to show ads: Facebook, then IronSource, then Unity, then StartApp
    private void showInterstitial() {
        // this is how you show your fb interstitial.. everything is handled internally so just need to call show!
        if (fbinterstitialAd !=null && fbinterstitialAd.isAdLoaded()){
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else {
            // Reached only when no Facebook interstitial is loaded; every branch shows the same
            // toast before its show call.
            if (IronSource.isInterstitialReady()) {
                Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
                IronSource.showInterstitial();

            } else {
                if (UnityAds.isReady()){
                    Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
                    UnityAds.show(this);
                } else {
                    // StartApp is the last branch and is called without a readiness check, so a
                    // show request is made on every back press.
                    Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
                    StartAppAd.showAd(Sub.this);

                }
            }
        }
    }


    /**
     * The Facebook load and error callbacks are empty; readiness is checked with isAdLoaded at
     * show time, and a failed load simply lets the chain move to the next network.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }




}
