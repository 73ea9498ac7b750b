/*
 * Lists the titles of one of six categories, chosen by the "Position" extra. IronSource and
 * Facebook banners fall back to StartApp banners when they fail to load. Tapping a row opens Sub
 * with that row's index and title. Both that and Back start the next screen, request an
 * interstitial, then finish this one. Interstitials load two seconds after each resume, the load
 * is cancelled on pause, and showInterstitial tries Facebook, IronSource, Unity, then StartApp.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class Head extends AppCompatActivity implements AdapterView.OnItemClickListener, InterstitialAdListener {

    ListView listViewHead;
    /**
     * head and sub are static, so they hold the category last loaded by any Head instance.
     * onItemClick reads a title from head by row index.
     */
    public static String head[];
    public static String sub[];
    TextView textViewHead;

    private InterstitialAd fbinterstitialAd;
    private IronSourceBannerLayout banner;
    private AdView adView;
    private final Handler handler = new Handler();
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
        setContentView(R.layout.activity_head);

        // Each banner method checks the network on its own. When offline, it hides its surrounding
        // layout instead of creating a banner.
        AdLoadBanner1();
        AdLoadBanner2();


        Intent i = getIntent();
        String name = i.getStringExtra("Name");
        // A missing Position extra gives 0, so the first category is shown. A value outside 0 to 5
        // matches no branch, and head and sub keep what an earlier instance set.
        int position = i.getIntExtra("Position", 0);

        Toolbar toolbar = findViewById(R.id.toolbarHead);
        toolbar.setTitle(name);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        // Each position selects a pair of string arrays. For example, Position 2 loads list_three
        // as the titles and list_three_sub as sub.
        if (position == 0) {
            head = getResources().getStringArray(R.array.list_one);
            sub = getResources().getStringArray(R.array.list_one_sub);
        }
        if (position == 1) {
            head = getResources().getStringArray(R.array.list_two);
            sub = getResources().getStringArray(R.array.list_two_sub);
        }
        if (position == 2) {
            head = getResources().getStringArray(R.array.list_three);
            sub = getResources().getStringArray(R.array.list_three_sub);
        }
        if (position == 3) {
            head = getResources().getStringArray(R.array.list_four);
            sub = getResources().getStringArray(R.array.list_four_sub);
        }
        if (position == 4) {
            head = getResources().getStringArray(R.array.list_five);
            sub = getResources().getStringArray(R.array.list_five_sub);
        }
        if (position == 5) {
            head = getResources().getStringArray(R.array.list_six);
            sub = getResources().getStringArray(R.array.list_six_sub);
        }

        Log.d("id", "PASS ID");
        Log.d("head", "PASS ARRAY ONE");
        Log.d("sub", "PASS ARRAY SUB ONE");


        listViewHead = findViewById(R.id.listviewHead);
        // Only head sets the rows; sub is passed but CustomAdapter1 does not read it.
        CustomAdapter1 adapter = new CustomAdapter1(this, head, sub);
        listViewHead.setAdapter(adapter);
        listViewHead.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The shared text is a fixed title followed by the store link for this package.
        if (id == R.id.share) {
            String shareBody = getPackageName();

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Baba Ramdev Ke Upchar \n : https://play.google.com/store/apps/details?id=" + shareBody);
            intent.setType("text/plain");
            startActivity(intent);
        } else if (id == R.id.rate) {
            String package_name = getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + package_name));
            startActivity(i);
        } else if (id == R.id.moreapps) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens Play Store search for the developer name in MainAds.MoreApps.
            i.setData(Uri.parse("https://play.google.com/store/search?q=" + MainAds.MoreApps));
            // MainAds.MoreApps becomes the search query.
            startActivity(i);
        }
        // Handled items also fall through to the superclass, and its result is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Sub receives the row index as "SubPosition" and the title as "Sub". head[position]
        // relies on the list rows being built from the same head array.
        Intent intentSub = new Intent(this, Sub.class);
        intentSub.putExtra("SubPosition", position);
        intentSub.putExtra("Sub", head[position]);
        startActivity(intentSub);

        // The ad is requested after Sub starts, so it opens over Sub. finish() then removes Head
        // from the back stack, so back from Sub does not return here.
        showInterstitial();
        finish();
    }

    @Override
    public void onBackPressed() {

        // Back starts a new MainActivity and finishes this one, rather than popping the stack. The
        // interstitial is requested after MainActivity starts, so it opens over it.
        Intent intent1 = new Intent(Head.this, MainActivity.class);
        startActivity(intent1);

        showInterstitial();
        finish();
    }

    /**
     * Loads an IronSource banner at index 0 of the ads1 container, stretched to full width. If it
     * fails, a StartApp banner aligned to the bottom is added to the same container, and the
     * IronSource view stays in place. When offline, the top1 layout is hidden.
     */
    private void AdLoadBanner1() {
        if (CheckInternet.isNetworkAvailable(Head.this)) {
            // Initialize IronSource Banner
            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);

            RelativeLayout container = findViewById(R.id.ads1);
            banner = IronSource.createBanner(this, ISBannerSize.BANNER);
            container.addView(banner, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {

                    // runOnUiThread makes sure the layout is changed on the main thread, whatever
                    // thread delivers the failure callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout relativeLayout = findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(Head.this);
                            RelativeLayout.LayoutParams bannerParameters =
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            relativeLayout.addView(startAppBanner, bannerParameters);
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
            IronSource.loadBanner(banner);
        } else {
            RelativeLayout layout = findViewById(R.id.top1);
            layout.setVisibility(View.GONE);
        }
    }

    private void AdLoadBanner2() {
        if (CheckInternet.isNetworkAvailable(Head.this)) {
            //Facebook Ads
            adView = new AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            // The Facebook banner goes into ads2 at the 50dp height. Its error handler adds a
            // bottom-aligned StartApp banner to the same container and, unlike the IronSource
            // path, does so directly without runOnUiThread. When offline, btm1 is hidden.
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);

                    RelativeLayout relativeLayout = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(Head.this);
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relativeLayout.addView(startAppBanner, bannerParameters);
                }
            });
        } else {
            RelativeLayout layout1 = findViewById(R.id.btm1);
            layout1.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        //Ads Method
        handler.postDelayed(new Runnable() {
            // Each resume posts its own delayed load, so returning to this screen restarts the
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
        // banner and adView stay null when the network check failed in onCreate, so these checks
        // skip them.
        if (banner != null) {
            IronSource.destroyBanner(banner);
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs on every resume and re-initialises Unity Ads and IronSource each time. Any Facebook
     * interstitial still held is destroyed before the field is replaced, so this screen holds at
     * most one.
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
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();

    }

    private void startIronSourceInitTask() {
        // The advertiser id is read off the main thread. onPostExecute then initialises IronSource
        // on the main thread, using the app key as the user id if no id came back.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(Head.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                if (TextUtils.isEmpty(advertisingId)) {
                    advertisingId = MainAds.IronSourceAds;
                }
                initIronSource(MainAds.IronSourceAds, advertisingId);
            }
        }.execute();
    }

    private void initIronSource(String appKey, String userId) {

        // The user id is set before init. init then runs with no ad unit, then for BANNER, then
        // for INTERSTITIAL, all with the same key. BANNER was already initialised in AdLoadBanner1
        // when online.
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
        // loadAds.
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

        // Facebook is used only when an ad is held and loaded. The StartApp branch has no
        // readiness check, so some ad call is always made, and each branch shows the same toast
        // first.
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(Head.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else if (IronSource.isInterstitialReady()) {
            Toast.makeText(Head.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        } else if (UnityAds.isReady()) {
            Toast.makeText(Head.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(Head.this);
        } else {
            Toast.makeText(Head.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(Head.this);
        }
    }
}
