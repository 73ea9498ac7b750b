/*
 * Drives the app's screens under Robolectric and checks what each tap does: the intent it adds to
 * the application's started-activity queue, the toasts, and the messages the ad library classes
 * write to the log. Screens are reached the way a user reaches them, by clicking list rows and
 * following the intents those clicks start, so each helper depends on the navigation before it. Ad
 * behaviour is checked through per-tag log counts, which is why setUp and several tests clear the
 * log before counting.
 */
package com.obvonex.upchargarelu.babaramdevkeupchar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Base of every store details link; an app id is appended, as for this app's own page in
     * OWN_PAGE.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private static final String OWN_PAGE = STORE + "com.obvonex.upchargarelu.babaramdevkeupchar";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs AsyncTask work inline on the calling thread, so anything the screens start in the
        // background is done before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Counts in logged must see only this test's calls.
        ShadowLog.clear();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible. idle()
        // then runs the main-looper tasks already due, but not tasks posted with a delay, such as
        // the two-second ad reload.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    /** Opens the activity that an intent of the app names, as Android would. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Intent intent) throws ClassNotFoundException {
        // The intent itself is passed on, so extras such as Position or Sub reach the opened
        // activity.
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private Intent next() {
        // Each call removes the oldest started intent from the queue, so calls must follow the
        // order in which the app started activities.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private Intent nextOpening(Class<?> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Picks an item of the menu that the activity put on its toolbar. */
    private Intent menu(Activity activity, int toolbar, int item) {
        Menu menu = ((Toolbar) activity.findViewById(toolbar)).getMenu();
        // performIdentifierAction fires the item as a tap would; next() then takes the intent it
        // started, failing if there is none.
        menu.performIdentifierAction(item, 0);
        return next();
    }

    /**
     * Counts exact message matches under one tag; for example, two "interstitial loadAd" lines
     * give 2.
     */
    private static int logged(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                count++;
            }
        }
        return count;
    }

    private static void assertInterstitialRequested() {
        // Expects one toast and exactly one StartApp showAd per action. The log is then cleared,
        // so the next action's request is counted from zero.
        assertEquals("Ads Load...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("StartApp", "showAd"));
        ShadowLog.clear();
    }

    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    /**
     * Reads only the list's child views, which are the rows laid out on screen, not every adapter
     * item.
     */
    private static List<String> texts(ViewGroup list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Returns the direct children in layout order, so the array also checks the order in which the
     * ad views were added.
     */
    private static Class<?>[] children(Activity activity, int id) {
        ViewGroup group = activity.findViewById(id);
        Class<?>[] types = new Class<?>[group.getChildCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = group.getChildAt(i).getClass();
        }
        return types;
    }

    /** Head for a section, opened as MainActivity opens it. */
    private Head headOf(int section) throws Exception {
        MainActivity main = open(MainActivity.class);
        ListView list = main.findViewById(R.id.listview);
        // Clicks the row with position and id both equal to section; the row must already be laid
        // out for getChildAt to find it.
        list.performItemClick(list.getChildAt(section), section, section);
        return (Head) follow(nextOpening(Head.class));
    }

    /**
     * Goes through headOf, so the clicks on Main and Head have also logged requests before the
     * returned Sub is used.
     */
    private Sub subOf(int section, int heading) throws Exception {
        Head head = headOf(section);
        ListView list = head.findViewById(R.id.listviewHead);
        list.performItemClick(list.getChildAt(heading), heading, heading);
        return (Sub) follow(nextOpening(Sub.class));
    }

    @Test
    public void launcherOpensFirstActivityWithFourButtons() throws Exception {
        // The launcher intent comes from the manifest, so the test follows whatever activity it
        // names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = follow(launch);
        assertTrue(first instanceof FirstActivity);
        for (int id : new int[] {R.id.start, R.id.rate, R.id.share, R.id.more}) {
            assertTrue(first.findViewById(id).isShown());
        }
    }

    @Test
    public void startButtonsOpenTheNextScreenAndRequestAnInterstitial() throws Exception {
        // Each start button is checked for both the next screen and one interstitial request; the
        // first start leads to SecondActivity, whose own start leads to MainActivity.
        open(FirstActivity.class).findViewById(R.id.start).performClick();
        Activity second = follow(nextOpening(SecondActivity.class));
        assertInterstitialRequested();

        second.findViewById(R.id.start).performClick();
        nextOpening(MainActivity.class);
        assertInterstitialRequested();
    }

    @Test
    public void rateOpensThisAppsStorePage() throws Exception {
        open(FirstActivity.class).findViewById(R.id.rate).performClick();
        assertView(OWN_PAGE, next());
        open(SecondActivity.class).findViewById(R.id.rate).performClick();
        assertView(OWN_PAGE, next());
        // On the three content screens, rate is a toolbar menu item rather than a button.
        assertView(OWN_PAGE, menu(open(MainActivity.class), R.id.toolbarMain, R.id.rate));
        assertView(OWN_PAGE, menu(headOf(0), R.id.toolbarHead, R.id.rate));
        assertView(OWN_PAGE, menu(subOf(0, 0), R.id.toolbarSub, R.id.rate));
    }

    @Test
    public void shareSendsTheAppsNameAndStoreLink() throws Exception {
        open(FirstActivity.class).findViewById(R.id.share).performClick();
        List<Intent> sent = new ArrayList<>();
        sent.add(next());
        sent.add(menu(open(MainActivity.class), R.id.toolbarMain, R.id.share));
        sent.add(menu(headOf(0), R.id.toolbarHead, R.id.share));
        sent.add(menu(subOf(0, 0), R.id.toolbarSub, R.id.share));
        // The same share text is expected from FirstActivity's button and from each toolbar's
        // share item.
        for (Intent intent : sent) {
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            assertEquals("text/plain", intent.getType());
            assertEquals("Baba Ramdev Ke Upchar \n : " + OWN_PAGE, intent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOrTheStoreSearch() throws Exception {
        String developer = "https://play.google.com/store/apps/developer?id=" + MainAds.MoreApps;
        String search = "https://play.google.com/store/search?q=" + MainAds.MoreApps;
        open(FirstActivity.class).findViewById(R.id.more).performClick();
        assertView(developer, next());
        // Sub's toolbar goes to the developer page, like FirstActivity's button. The toolbars of
        // Main and Head go to a store search for the same value.
        assertView(developer, menu(subOf(0, 0), R.id.toolbarSub, R.id.moreapps));
        assertView(search, menu(open(MainActivity.class), R.id.toolbarMain, R.id.moreapps));
        assertView(search, menu(headOf(0), R.id.toolbarHead, R.id.moreapps));
    }

    @Test
    public void mainListsTheSixSectionsAndOpensHead() {
        MainActivity main = open(MainActivity.class);
        ListView list = main.findViewById(R.id.listview);
        // Six sections; the text and icon in row 0 confirm that the adapter's first item is bound.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals(MainActivity.main_name[0], texts(list, R.id.txtMain).get(0));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.imView)).getDrawable());

        list.performItemClick(list.getChildAt(3), 3, 3);
        assertInterstitialRequested();
        Intent intent = nextOpening(Head.class);
        // Head receives the clicked position and the section's name from main_name at that index,
        // here 3.
        assertEquals(3, intent.getIntExtra("Position", -1));
        assertEquals(MainActivity.main_name[3], intent.getStringExtra("Name"));
        // Opening Head finishes MainActivity rather than leaving it behind.
        assertTrue(main.isFinishing());

        MainActivity again = open(MainActivity.class);
        // Back on MainActivity also requests an interstitial and closes the activity.
        again.onBackPressed();
        assertInterstitialRequested();
        assertTrue(again.isFinishing());
    }

    @Test
    public void headShowsTheChosenSectionsHeadingsAndOpensSub() throws Exception {
        // Section 2 is the third section, whose headings come from list_three.
        String[] headings = app.getResources().getStringArray(R.array.list_three);
        Head head = headOf(2);
        assertEquals(MainActivity.main_name[2], ((Toolbar) head.findViewById(R.id.toolbarHead)).getTitle());
        ListView list = head.findViewById(R.id.listviewHead);
        assertEquals(headings.length, list.getAdapter().getCount());
        assertEquals(headings[0], texts(list, R.id.txtHead).get(0));

        // headOf already logged Main's request; clearing the log lets the heading click be counted
        // on its own.
        ShadowLog.clear();
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertInterstitialRequested();
        Intent intent = nextOpening(Sub.class);
        assertEquals(1, intent.getIntExtra("SubPosition", -1));
        assertEquals(headings[1], intent.getStringExtra("Sub"));
        assertTrue(head.isFinishing());

        Head again = headOf(2);
        // Back from Head opens MainActivity again; no interstitial is asserted on this path.
        again.onBackPressed();
        nextOpening(MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void subShowsTheChosenHeadingsText() throws Exception {
        // Section 5 uses list_six for titles and list_six_sub for texts, both read at heading
        // index 1.
        Sub sub = subOf(5, 1);
        assertEquals(app.getResources().getStringArray(R.array.list_six)[1],
                ((Toolbar) sub.findViewById(R.id.toolbarSub)).getTitle());
        assertEquals(app.getResources().getStringArray(R.array.list_six_sub)[1],
                ((TextView) sub.findViewById(R.id.txtsub)).getText().toString());

        // Clears the requests logged while reaching Sub.
        ShadowLog.clear();
        sub.onBackPressed();
        assertInterstitialRequested();
        nextOpening(Head.class);
        assertTrue(sub.isFinishing());
    }

    @Test
    public void onlineBannersFallBackToStartApp() throws Exception {
        // In the IronSource and AdView classes shown, the IronSource load fails at once and AdView
        // posts onError. Each area therefore ends with its network's view followed by a StartApp
        // Banner.
        Class<?>[] top = {IronSourceBannerLayout.class, Banner.class};
        Class<?>[] bottom = {AdView.class, Banner.class};
        for (Activity screen : new Activity[] {open(MainActivity.class), headOf(1), subOf(1, 0)}) {
            assertArrayEquals(top, children(screen, R.id.ads1));
            assertArrayEquals(bottom, children(screen, R.id.ads2));
        }
        // SecondActivity has only its bottom area checked.
        assertArrayEquals(bottom, children(open(SecondActivity.class), R.id.ads2));
    }

    @Test
    public void offlineHidesTheAdAreasAndRequestsNoBanner() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Covers both ways CheckInternet reports offline: no active network, and an active network
        // that is not connected.
        NetworkInfo[] offline = {null, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)};
        for (NetworkInfo network : offline) {
            shadowOf(connectivity).setActiveNetworkInfo(network);
            MainActivity main = open(MainActivity.class);
            assertEquals(View.GONE, main.findViewById(R.id.top1).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.btm1).getVisibility());
            assertEquals(View.GONE, open(SecondActivity.class).findViewById(R.id.btm1).getVisibility());
            // Banner's constructor logs under StartApp, so an empty tag means no Banner was built
            // and no showAd ran.
            assertTrue(ShadowLog.getLogsForTag("StartApp").isEmpty());
            assertEquals(0, logged("IronSource", "loadBanner") + logged("FacebookAds", "banner loadAd"));
        }
    }

    @Test
    public void everyResumeReloadsTheAdsAfterTwoSeconds() {
        // setup() without idle leaves delayed work pending, so the clock can be moved in steps.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // At 1900 ms nothing is initialized yet. The next 100 ms reaches 2000 ms, when
        // initialization and the first interstitial load happen together.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, logged("UnityAds", "initialize " + MainAds.UnityAds));

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, logged("UnityAds", "initialize " + MainAds.UnityAds));
        assertEquals(1, logged("IronSource", "setUserId " + MainAds.IronSourceAds));
        // Arrays.toString of the varargs gives [] for the call with no units and [INTERSTITIAL]
        // for the other.
        assertEquals(1, logged("IronSource", "init " + MainAds.IronSourceAds + " []"));
        assertEquals(1, logged("IronSource", "init " + MainAds.IronSourceAds + " [INTERSTITIAL]"));
        assertEquals(1, logged("FacebookAds", "interstitial loadAd"));
        assertEquals(0, logged("FacebookAds", "interstitial destroy"));

        // A resume schedules another reload: two seconds later the old interstitial is destroyed
        // once and a second load is logged.
        controller.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, logged("FacebookAds", "interstitial destroy"));
        assertEquals(2, logged("FacebookAds", "interstitial loadAd"));
    }

    @Test
    public void facebookInterstitialFallsBackToStartApp() {
        Activity activity = open(FirstActivity.class);
        // The Facebook interstitial's onError is posted to the main looper, so the StartApp
        // fallback only shows after idle().
        FBLoadAd.facebookInterstitialAd(activity);
        assertEquals(0, logged("StartApp", "showAd"));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, logged("StartApp", "showAd"));
    }

    @Test
    public void homeShowsTheGridOfAppsAndOpensTheirStorePages() {
        HomeActivity home = open(HomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // This equality needs every app's row to be laid out, since texts reads only child views.
        assertEquals(HomeActivity.appnamelist, texts(grid, R.id.appname));
        ImageView icon = grid.getChildAt(1).findViewById(R.id.grid_image);
        // The icon still shows the placeholder drawable after idle.
        assertEquals(R.drawable.placeholder, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Tapping the icon of item 1 opens the store page for the id at index 1 of appopenlist.
        icon.performClick();
        assertView(STORE + HomeActivity.appopenlist.get(1), next());
    }

    @Test
    public void listviewMainShowsItsRow() {
        // listview_main is opened as an activity; both parts of its row must be shown.
        listview_main row = open(listview_main.class);
        assertTrue(row.findViewById(R.id.imView).isShown());
        assertTrue(row.findViewById(R.id.txtMain).isShown());
    }
}
