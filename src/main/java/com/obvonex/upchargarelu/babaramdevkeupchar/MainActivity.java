/*
 * Shows a toolbar and a list of six Hindi topic titles; tapping one opens Head with the row's
 * position and title, then asks for a full-screen ad and closes this screen. Two banner slots are
 * filled when the device is online, an IronSource banner in ads1 and a Facebook banner in ads2,
 * and each gets a StartApp banner if its load fails; when offline the top1 or btm1 layout is
 * hidden instead. Interstitials are reloaded two seconds after every resume: loadAds starts Unity
 * Ads, runs the IronSource setup after a background advertiser-id lookup, and replaces the
 * Facebook interstitial. showInterstitial then takes the first network that is ready, in the order
 * Facebook, IronSource, Unity, StartApp.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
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

/**
 * Acts as its own list click listener and as the listener of every Facebook interstitial it
 * creates in loadAds.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, InterstitialAdListener {

    ListView listView;
    TextView textView;
    /**
     * Handed to UnityAds.initialize on each reload; all its callbacks are empty, so Unity
     * readiness is only learned by polling UnityAds.isReady in showInterstitial.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();

    /**
     * Row titles given to CustomAdapter together with imageMain, six entries each; onItemClick
     * indexes this array by the tapped position.
     */
    public static String[] main_name = {
            "रोग और उपचार",
            "स्वस्थ जीवन",
            "आयुर्वेदिक औषधियां",
            "प्राकृतिक सौंदर्य",
            "आयुर्वेद",
            "गुप्त रोग",
    };

    /**
     * One drawable per title, every entry the same logo.
     */
    int[] imageMain = {
            R.drawable.logo,
            R.drawable.logo,
            R.drawable.logo,
            R.drawable.logo,
            R.drawable.logo,
            R.drawable.logo,
    };

    /**
     * Rebuilt by each loadAds and set to null when dismissed, so between a dismissal and the next
     * reload showInterstitial falls through to the other networks.
     */
    private InterstitialAd fbinterstitialAd;
    /**
     * Kept so onDestroy can release the banner; stays null if the device was offline when the
     * screen was created.
     */
    private IronSourceBannerLayout ironSourceBanner;
    private com.facebook.ads.AdView adView;
    /**
     * Main-thread handler that runs the delayed reload posted in onResume; onPause clears it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Banners are requested once per creation, using connectivity at this moment, before the
        // list is built.
        AdLoadBanner1();
        AdLoadBanner2();

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        listView = findViewById(R.id.listview);
        // The adapter is built from main_name, so every position passed to onItemClick is a valid
        // index into that array.
        CustomAdapter customAdapter = new CustomAdapter(this, main_name, imageMain);
        listView.setAdapter(customAdapter);
        listView.setOnItemClickListener(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.share) {
            String appPackage = getPackageName(); //getPackageName() from Context or Activity object
            String link = "https://play.google.com/store/apps/details?id="+ appPackage;
            String message = "Baba Ramdev Ke Upchar \n : ";
            // The message and the store details link built from the package name go as one
            // plain-text extra on an implicit send intent.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            String shareMessage= message+link;
            i.putExtra(Intent.EXTRA_TEXT,shareMessage);
            i.setType("text/plain");//Share plain text
            startActivity(i);
        } else if(id == R.id.rate) {
            String packageName = getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } else if(id == R.id.moreapps) {
            // MoreApps is appended without encoding, so it must already be in query form, with a
            // space written as '+' as in the stored value.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + MainAds.MoreApps)));
        }
        // Every item, including the three handled above, still returns super's result.
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(MainActivity.this, Head.class);
        // Head receives the row index under key Position and its title under Name.
        intent.putExtra("Position", position);
        intent.putExtra("Name", main_name[position]);
        startActivity(intent);

        // An interstitial is attempted on every tap. showInterstitial always shows something,
        // because StartApp is the last fallback. It follows startActivity, so it opens over Head.
        showInterstitial();
        // This screen closes after opening Head, so it is not left on the back stack beneath it.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and by default finishes the activity; the interstitial
        // request and the explicit finish follow it.
        super.onBackPressed();
        showInterstitial();
        finish();
    }

    private void AdLoadBanner1() {
        // Online fills ads1 with an IronSource banner; offline hides top1 instead.
        if (CheckInternet.isNetworkAvailable(MainActivity.this)) {
            // The banner unit is initialized before createBanner is called.
            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
            final RelativeLayout container = findViewById(R.id.ads1);
            ironSourceBanner = IronSource.createBanner(this, ISBannerSize.BANNER);
            // Inserted at index 0, so it is the first child of ads1 and is drawn beneath the
            // others.
            container.addView(ironSourceBanner, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            ironSourceBanner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {

                    // The IronSource callback is not assumed to run on the main thread, so the
                    // view change is posted to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout relativeLayout = findViewById(R.id.ads1);
                            // The StartApp fallback goes into the same ads1 container, pinned to
                            // its bottom edge; the failed IronSource view stays where it is.
                            Banner banner = new Banner(MainActivity.this);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            relativeLayout.addView(banner, layoutParams);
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
            // The load starts only after the listener is attached, so an early failure still
            // reaches the fallback.
            IronSource.loadBanner(ironSourceBanner);
        } else {
            final RelativeLayout relativeLayout = findViewById(R.id.top1);
            relativeLayout.setVisibility(View.GONE);
        }
    }

    private void AdLoadBanner2() {
        if (CheckInternet.isNetworkAvailable(MainActivity.this)) {
            // Facebook banner fifty units tall; online, it goes into ads2 and a failed load adds a
            // StartApp banner there.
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
                    Banner banner = new Banner(MainActivity.this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relativeLayout.addView(banner, layoutParams);
                }
            });
        } else {
            // Offline, btm1 is hidden and adView stays null.
            final RelativeLayout relativeLayout = findViewById(R.id.btm1);
            relativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules one reload 2000 ms later; if onPause runs first it is cancelled,
        // so a screen shown for under two seconds requests no new interstitials.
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
        if (ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadAds() {
        // Unity is initialized again on every reload, each time with the shared listener.
        UnityAds.initialize(MainActivity.this, MainAds.UnityAds, unityAdsListener);

        // Returns at once; the IronSource interstitial unit is initialized only after the
        // background lookup completes.
        startIronSourceInitTask();

        // The previous interstitial is destroyed before it is replaced, so the screen holds at
        // most one Facebook interstitial.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        // The placement id comes from MainAds; load results arrive at this activity's
        // InterstitialAdListener methods.
        fbinterstitialAd = new InterstitialAd(MainActivity.this, MainAds.fb_Interstitial);
        // Set listeners for the Interstitial Ad
        fbinterstitialAd.setAdListener(this);
        // Load ads into Interstitial Ads
        fbinterstitialAd.loadAd();

    }

    /**
     * Static, so the shared instance holds no reference to any activity.
     */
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
        // getAdvertiserId runs in doInBackground off the main thread, and onPostExecute runs on
        // the main thread, where the init calls are made.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(MainActivity.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                String userId;

                // A null or empty id falls back to the app key; for example, if getAdvertiserId
                // returns an empty string, setUserId receives MainAds.IronSourceAds.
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
     * Sets the user id before any init call, then runs one general init and one each for the
     * banner and interstitial units; the caller passes MainAds.IronSourceAds as appKey, so all
     * three use the same key.
     */
    private void initIronSource(String appKey, String userId) {

        IronSource.setUserId(userId);

        IronSource.init(this, appKey);

        IronSource.init(MainActivity.this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);

        IronSource.init(MainActivity.this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        // Once cleared, showInterstitial skips Facebook until the next resume's loadAds creates a
        // fresh ad.
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;

    }

    /**
     * The remaining Facebook callbacks are empty; readiness is polled with isAdLoaded in
     * showInterstitial.
     */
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

    /**
     * Checks networks in a fixed order: a loaded Facebook interstitial, then IronSource, then
     * Unity, otherwise StartApp. Each branch first shows the same toast. For example, if Facebook
     * was dismissed and IronSource is not ready but Unity is, the Unity branch runs.
     */
    private void showInterstitial() {

        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else if (IronSource.isInterstitialReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        } else if (UnityAds.isReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(MainActivity.this);
        } else {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            // Reached whenever none of the three checks passes, such as in the first two seconds
            // after a resume, before loadAds has run.
            StartAppAd.showAd(this);
        }
    }



}
