/*
 * Hosts a ChoiceScript game in a WebView served from app assets. onCreate wires the page to Java
 * objects for storage, billing, sound, notifications, stats mode and closing, and Java talks back
 * by evaluating JavaScript calls through callback. Lifecycle methods keep billing, ads and WebView
 * storage in step, while the options menu opens companion activities or calls page functions. An
 * AbstractStatsActivity runs in stats mode, and its results return to the main game either
 * directly or through onActivityResult.
 */
package com.lanrador.choicescript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.webkit.WebViewAssetLoader;

import com.applovin.sdk.AppLovinSdk;
import com.lanrador.restorereflectretry.BuildConfig;
import com.lanrador.restorereflectretry.R;
import com.norrivio.WPU;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class ChoiceScriptActivity extends AppCompatActivity {
    /**
     * Read lazily from resources by prePurchasedProducts; null until first use.
     */
    String[] prePurchasedProductList;
    private String[] knownProductList;
    String actualProductList;

    WebView appView;
    WebViewAssetLoader assetLoader;
    final String LOG_TAG = getClass().getName();

    /**
     * Menu item ids. addMenu also uses each id as the sort order, and STATS doubles as the request
     * code for the stats activity's result.
     */
    private static final int STATS = 0;
    private static final int UPGRADE = 1;
    private static final int RESTART = 2;
    private static final int ACHIEVEMENTS = 3;
    private static final int ABOUT = 4;
    private static final int MORE_GAMES = 5;
    private static final int SUBSCRIBE = 6;
    private static final int BLOG = 7;
    private static final int CONTACT_US = 8;
    private static final int TEST_CONSUME = 9;
    private static final int OPTIONS = 11;
    private static final int LOGOUT = 12;
    private static final int LOGIN = 13;
    private static final int NO_GROUP_ID = 0;
    /**
     * WebStorage method looked up by reflection in onCreate; it stays null when the platform lacks
     * it, and forceSync then skips it.
     */
    private Method syncFromRamToFlash = null;
    private SharedPreferences settings;
    private CookieSyncManager cookieSyncManager;
    IBilling billing = null;
    private String choiceScriptParent = null;
    /**
     * True in a stats activity; the back button and StatsMode use it to leave stats mode instead
     * of navigating.
     */
    private boolean statsMode = false;

    static {
        WPU.classesab0(440);
    }

    /**
     * Matches store detail links whose referrer carries an encoded utm_source; group 1 is the app
     * id, used to rewrite the link for the Amazon store.
     */
    private static final Pattern marketUrlPattern = Pattern.compile("^market://details\\?id=([^&]*)&referrer=.*?%26utm_source%3D(.*)$");
    /**
     * Last purchase-change stamp seen from billing; onResume refreshes ads and the menu only when
     * billing reports a larger one.
     */
    long lastPurchaseChange = 0;
    boolean lastRegistered = false;
    BannerManager bannerManager;
    private ImageView splashScreen;
    /**
     * Elapsed-realtime deadline of the next upgrade prompt; 0 means not yet scheduled.
     */
    private long nagTimer = 0;
    private AdBridge adBridge = null;
    private SoundPlayer soundPlayer;
    private OnBackPressedCallback backPressedCallback;
    /**
     * Maps a link the page follows to the link to load instead; created lazily and empty unless a
     * subclass fills it.
     */
    Map<String, String> linkIntercepts;

    Flavor flavor = Flavor.currentFlavor();
    boolean isAmazon = flavor == Flavor.AMAZON;

    /**
     * Static accessors to private members, used by the listener and runnable classes.
     */
    static boolean access$000(ChoiceScriptActivity activity) {
        return activity.statsMode;
    }

    static void access$100(ChoiceScriptActivity activity, boolean forward) {
        activity.disableStatsMode(forward);
    }

    static void access$200(ChoiceScriptActivity activity) {
        activity.disableStatsMode();
    }

    static void access$300(ChoiceScriptActivity activity) {
        activity.upgrade();
    }

    static Pattern access$400() {
        return marketUrlPattern;
    }

    static ImageView access$500(ChoiceScriptActivity activity) {
        return activity.splashScreen;
    }

    @Override
    protected void onDestroy() {
        // Releases billing, ads, sound and the WebView before the framework teardown; each is
        // null-checked in case onCreate did not get far enough to create it.
        if (billing != null) billing.onDestroy();
        if (bannerManager != null) bannerManager.destroy();
        if (adBridge != null) adBridge.destroy();
        if (soundPlayer != null) soundPlayer.stop();
        if (appView != null) appView.destroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings must exist before the one-time migration below reads and writes it.
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        upgradeAndroidStorage();
        setContentView(R.layout.main);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(shouldShowTitle());
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainLayout), new ChoiceScriptActivity$$ExternalSyntheticLambda0(this));
        splashScreen = findViewById(R.id.splashScreen);
        appView = findViewById(R.id.appView);
        WebSettings webSettings = appView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Requests for the asset path on this domain are served from the APK's assets through
        // shouldInterceptRequest in OverridingWebViewClient.
        assetLoader = new WebViewAssetLoader.Builder().setDomain("www.studio.example")
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(this)).build();
        appView.setWebViewClient(new OverridingWebViewClient());
        appView.setWebChromeClient(new AlertWebChromeClient(this, this));
        cookieSyncManager = CookieSyncManager.createInstance(this);
        try {
            syncFromRamToFlash = WebStorage.class.getMethod("syncFromRamToFlash");
        } catch (NoSuchMethodException e) {
            Log.d(LOG_TAG, "WebStorage has no syncFromRamToFlash");
        }
        // Debug builds use FakeBilling, and release builds pick Amazon or Google billing by
        // flavor. It is built before the interfaces below so the page can reach it as billing.
        billing = BuildConfig.DEBUG ? new FakeBilling(this) : isAmazon ? new AmazonBilling(this, null) : new Billing(this, null);
        soundPlayer = new SoundPlayer(this);
        // Each object below becomes a global JavaScript name in the page; they are added before
        // loadUrl so the first load already sees them.
        appView.addJavascriptInterface(new FakeLocalStorage(this, settings, webSettings.getTextZoom()), "fakeLocalStorage");
        appView.addJavascriptInterface(billing, "billing");
        appView.addJavascriptInterface(soundPlayer, "soundPlayer");
        appView.addJavascriptInterface(new NotificationBridge(this), "notificationBridge");
        appView.addJavascriptInterface(new UrlSupportDetector(this), "urlSupportDetector");
        appView.addJavascriptInterface(new FlavorHelper(isAmazon), "flavorHelper");
        appView.addJavascriptInterface(new StatsMode(), "statsMode");
        appView.addJavascriptInterface(getQueryString(), "queryString");
        appView.addJavascriptInterface(new Closer(), "closer");
        // Stats activity subclasses start in stats mode, which changes back handling and what
        // StatsMode.get reports.
        if (this instanceof AbstractStatsActivity) enableStatsMode();
        setupBackPressedCallback();
        // When the ad SDK is ready, manageAdPurchase decides whether to show ads.
        AppLovinSdk.getInstance(this).initializeSdk(new ChoiceScriptActivity$1(this));
        // A saved WebView state is restored when present; otherwise, or if restoring fails, the
        // game page loads from scratch.
        if (savedInstanceState == null || appView.restoreState(savedInstanceState) == null) appView.loadUrl(getUrl());
    }

    // Pads the main layout so its content stays clear of the system bars.
    WindowInsetsCompat padForSystemBars(View view,
            WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Padding by the system bar insets and then returning CONSUMED keeps child views from
        // applying the same insets again.
        findViewById(R.id.mainLayout).setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Saves the WebView history so onCreate can restore it instead of reloading.
        appView.saveState(state);
    }

    /**
     * Builds a JavaScript call and runs it on the UI thread. Each argument is JSON-quoted, so
     * callback("redirectFromStats", "s", "l", "o") becomes redirectFromStats("s","l","o"); with no
     * arguments the result is just the function name followed by ().
     */
    void callback(String function, String ... args) {
        StringBuilder js = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            js.append(i == 0 ? "" : ",").append(JSONObject.quote(args[i]));
        }
        runOnUiThread(new ChoiceScriptActivity$5(this, js.append(')').toString()));
    }

    public String[] knownProducts() {
        // Read from resources once and cached, because purchasedEverything and the test-consume
        // item query it repeatedly.
        if (knownProductList == null) knownProductList = getResources().getStringArray(R.array.known_products);
        return knownProductList;
    }
    public String[] prePurchasedProducts() {
        if (prePurchasedProductList == null) prePurchasedProductList = getResources().getStringArray(R.array.pre_purchased_products);
        return prePurchasedProductList;
    }

    public Map<String, String> linkIntercepts() {
        if (linkIntercepts == null) linkIntercepts = new HashMap<>();
        return linkIntercepts;
    }

    public QueryString getQueryString() {
        // Subclasses may override this to pass a query string to the page; the base gives an empty
        // one.
        return new QueryString("");
    }

    public String getUrl() {
        // Page the WebView loads on a fresh start, under the asset loader's domain and asset path.
        return "https://www.studio.example/assets/mygame/index.html";
    }

    public boolean isSecondaryActivity() {
        // Subclasses return true when they run as a separate activity launched for a result;
        // leaving stats mode then finishes the activity.
        return false;
    }

    /**
     * Whether the activity should show a title.
     */
    public boolean shouldShowTitle() {
        return false;
    }

    /**
     * Whether this game has any achievements.
     */
    public boolean hasAchievements() {
        return getResources().getBoolean(R.bool.has_achievements);
    }

    @Override
    public void onPause() {
        super.onPause();
        appView.onPause();
        if (bannerManager != null) bannerManager.pause();
        // Flushes cookies and web storage so that data the page wrote is pushed to storage while
        // the app is in the background.
        forceSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        appView.onResume();
        if (bannerManager != null) bannerManager.resume();
        // A purchase made while the activity was away raises this stamp, and the refresh then
        // updates the ads and the menu's upgrade item.
        long purchaseChange = billing.getLastPurchaseChange();
        if (purchaseChange > lastPurchaseChange) {
            lastPurchaseChange = purchaseChange;
            manageAdPurchase();
            supportInvalidateOptionsMenu();
        }
        maybeNag();
    }

    @Override
    protected void onStart() {
        super.onStart();
        billing.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        billing.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    boolean purchasedAdFree() {
        return billing.alreadyPurchased(getString(R.string.adfree_product));
    }

    /**
     * True only when every known product is owned; with an empty known list it is true and the
     * upgrade item hides.
     */
    private boolean purchasedEverything() {
        for (String product : knownProducts()) {
            if (!billing.alreadyPurchased(product)) return false;
        }
        return true;
    }

    /**
     * Called after ad SDK initialization and from onResume after a purchase change. Owners of the
     * ad-free product get ads torn down and the adBridge name removed from the page. Otherwise ads
     * start only when the SDK is ready and no bridge exists yet, so repeated calls create nothing
     * new.
     */
    void manageAdPurchase() {
        if (purchasedAdFree()) {
            if (bannerManager != null) bannerManager.destroy();
            if (adBridge != null) adBridge.destroy();
            bannerManager = null;
            adBridge = null;
            appView.removeJavascriptInterface("adBridge");
        } else if (AppLovinSdk.getInstance(this).isInitialized() && adBridge == null) {
            adBridge = new AppLovinAdBridge(this);
            appView.addJavascriptInterface(adBridge, "adBridge");
            bannerManager = new AppLovinBannerManager(this);
            bannerManager.showBanner();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        addMenu(menu, STATS, getString(R.string.menu_stats));
        addMenu(menu, UPGRADE, getString(R.string.menu_upgrade));
        addMenu(menu, RESTART, getString(R.string.menu_restart));
        addMenu(menu, ACHIEVEMENTS, getString(R.string.menu_achievements));
        addMenu(menu, ABOUT, getString(R.string.menu_about));
        addMenu(menu, MORE_GAMES, getString(R.string.menu_more_games));
        addMenu(menu, SUBSCRIBE, getString(R.string.menu_subscribe));
        addMenu(menu, BLOG, getString(R.string.menu_blog));
        addMenu(menu, CONTACT_US, getString(R.string.menu_contact_us));
        addMenu(menu, OPTIONS, getString(R.string.menu_options));
        addMenu(menu, LOGIN, getString(R.string.menu_login));
        addMenu(menu, LOGOUT, getString(R.string.menu_logout));
        // Debug builds add an item that consumes every known product so purchases can be retested.
        if (BuildConfig.DEBUG) addMenu(menu, TEST_CONSUME, getString(R.string.menu_test_consume));
        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        // Any stored login value counts as logged in, and that decides which of the login and
        // logout items is visible.
        lastRegistered = settings.getString("login", null) != null;
        menu.findItem(UPGRADE).setVisible(!purchasedEverything());
        menu.findItem(ACHIEVEMENTS).setVisible(hasAchievements());
        menu.findItem(LOGIN).setVisible(!lastRegistered);
        menu.findItem(LOGOUT).setVisible(lastRegistered);
        return super.onPrepareOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case STATS:
                // Launched for a result with request code STATS; a redirect or checkpoint chosen
                // there comes back through onActivityResult.
                startActivityForResult(new Intent().setClassName(this, getPackageName() + ".StatsActivity"), STATS);
                return true;
            case UPGRADE:
                upgrade();
                return true;
            case RESTART:
                new AlertDialog.Builder(this).setMessage(R.string.restart_question)
                        .setPositiveButton(R.string.restart, new ChoiceScriptActivity$2(this))
                        .setNegativeButton(R.string.cancel, new ChoiceScriptActivity$2(this)).show();
                return true;
            case ACHIEVEMENTS:
                startActivity(new Intent().setClassName(this, getPackageName() + ".AchievementsActivity"));
                return true;
            case ABOUT:
                startActivity(new Intent().setClassName(this, getPackageName() + ".CreditsActivity"));
                return true;
            case MORE_GAMES:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_games_url))));
                return true;
            case SUBSCRIBE:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.subscribe_url))));
                return true;
            case BLOG:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.blog_url))));
                return true;
            case CONTACT_US:
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)));
                return true;
            case OPTIONS:
                callback("showOptions");
                return true;
            case LOGIN:
                startActivity(new Intent().setClassName(this, getPackageName() + ".LoginActivity"));
                return true;
            case LOGOUT:
                callback("logout");
                return true;
            case TEST_CONSUME:
                for (String product : knownProducts()) billing.consumePurchaseForTesting(product);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private MenuItem addMenu(Menu menu, int itemId, String title) {
        // Using the id as the order sorts items by their constant; for example, TEST_CONSUME (9)
        // lands between CONTACT_US (8) and OPTIONS (11).
        return menu.add(NO_GROUP_ID, itemId, itemId, title);
    }

    private void upgrade() {
        startActivity(new Intent().setClassName(this, getPackageName() + ".UpgradeActivity"));
    }

    /**
     * Shows an upgrade prompt at most once per nag_minutes of elapsed time, checked on each
     * resume.
     */
    protected void maybeNag() {
        long now = SystemClock.elapsedRealtime();
        boolean nag = nagTimer != 0 && now >= nagTimer;
        // The first call only arms the timer; a later call past the deadline re-arms it and nags.
        // With nag_minutes of 30, a resume 31 minutes after the first one sets the next deadline
        // 30 minutes later and shows the dialog.
        if (nagTimer == 0 || nag) nagTimer = now + getResources().getInteger(R.integer.nag_minutes) * DateUtils.MINUTE_IN_MILLIS;
        // Owners of the ad-free product are never prompted, though the timer still advances.
        if (nag && !purchasedAdFree()) {
            new AlertDialog.Builder(this).setMessage(R.string.nag_question)
                    .setPositiveButton(R.string.menu_upgrade, new ChoiceScriptActivity$3(this))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }

    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Billing gets the first look at each result. Otherwise only successful results with data
        // are used, and the extras written by StatsMode's runnables in the stats activity are
        // replayed in this page.
        if (billing.handleActivityResult(requestCode, resultCode, data) || resultCode != Activity.RESULT_OK || data == null) return;
        if (data.hasExtra("scene")) {
            callback("redirectFromStats", data.getStringExtra("scene"), data.getStringExtra("label"), data.getStringExtra("originLine"));
        } else if (data.hasExtra("slot")) {
            callback("restoreCheckpoint", data.getStringExtra("slot"));
        }
    }

    /**
     * Copies the package's default preferences file into settings once. Keys already present in
     * settings win, and every copied value is stored as its string form, so a boolean true becomes
     * "true".
     */
    private void upgradeAndroidStorage() {
        if (settings.getBoolean("upgradedAndroidStorage", false)) return;
        SharedPreferences old = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        for (Map.Entry<String, ?> entry : old.getAll().entrySet()) {
            if (!settings.contains(entry.getKey())) editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The done flag is committed before the old file is cleared, so the copy never runs twice.
        editor.putBoolean("upgradedAndroidStorage", true).commit();
        old.edit().clear().commit();
    }

    /**
     * Exposed to the page as closer; close may be called from the JavaScript bridge thread, so
     * finishing is posted to the UI thread.
     */
    class Closer {
        final ChoiceScriptActivity activity = ChoiceScriptActivity.this;

        static {
            WPU.classesab0(358);
        }

        @JavascriptInterface
        public void close() {
            runOnUiThread(new ChoiceScriptActivity$Closer$1(this));
        }
    }

    /**
     * Exposed to the page as statsMode. The stats page uses it to send a redirect, a checkpoint or
     * a plain return back to the game, and each is posted to the UI thread. get reports whether
     * this activity is in stats mode.
     */
    class StatsMode {
        final ChoiceScriptActivity activity = ChoiceScriptActivity.this;

        static {
            WPU.classesab0(16);
        }

        @JavascriptInterface
        public void redirectFromStats(String scene, String label, String line) {
            runOnUiThread(new ChoiceScriptActivity$StatsMode$1(this, scene, label, line));
        }

        @JavascriptInterface
        public void restoreCheckpointFromStats(String checkpoint) {
            runOnUiThread(new ChoiceScriptActivity$StatsMode$2(this, checkpoint));
        }

        @JavascriptInterface
        public void returnToGame() {
            runOnUiThread(new ChoiceScriptActivity$StatsMode$3(this));
        }

        @JavascriptInterface
        public boolean get() {
            return statsMode;
        }
    }

    private void disableStatsMode() {
        disableStatsMode(false);
    }

    /**
     * When forward is true, the caller has already handed the result on, so the page is not told
     * returnToGame. A secondary activity always finishes, and any result it set reaches the main
     * activity.
     */
    private void disableStatsMode(boolean forward) {
        statsMode = false;
        if (isSecondaryActivity()) finish();
        else if (!forward) callback("returnToGame");
    }

    private void enableStatsMode() {
        statsMode = true;
    }

    /**
     * Wraps a fixed string that the page reads through queryString.get.
     */
    class QueryString {
        String queryString;

        QueryString(String queryString) {
            this.queryString = queryString;
        }

        static {
            WPU.classesab0(229);
        }

        @JavascriptInterface
        public String get() {
            return queryString;
        }
    }

    /**
     * Flushes cookies through both the old sync manager and CookieManager, then flushes web
     * storage when that method exists; a reflective failure is logged and ignored.
     */
    private void forceSync() {
        cookieSyncManager.sync();
        CookieManager.getInstance().flush();
        if (syncFromRamToFlash == null) return;
        try {
            syncFromRamToFlash.invoke(WebStorage.getInstance());
        } catch (ReflectiveOperationException e) {
            Log.w(LOG_TAG, "syncFromRamToFlash failed", e);
        }
    }

    private class OverridingWebViewClient extends WebViewClient {
        static {
            WPU.classesab0(174);
        }

        OverridingWebViewClient() {}

        /**
         * Looks up any intercept for the link first. A link inside the asset path loads in the
         * WebView: if unchanged, the WebView handles it (false); if rewritten, the new link is
         * loaded here. Anything else opens in another app, with store links rewritten for Amazon.
         * If no app can open it, the link is logged and dropped.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String urlorig) {
            String url = linkIntercepts().getOrDefault(urlorig, urlorig);
            if (url.startsWith("https://www.studio.example/assets/")) {
                if (url.equals(urlorig)) return false;
                view.loadUrl(url);
                return true;
            }
            Matcher market = access$400().matcher(url);
            if (market.matches() && isAmazon) url = "amzn://apps/android?p=" + market.group(1);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Log.w(LOG_TAG, "Nothing opens " + url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The splash image hides once a page finishes loading, and the billing support check
            // starts from here, after the page is in place.
            splashScreen.setVisibility(View.GONE);
            billing.maybeCheckBillingSupported();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The loader returns null for URLs outside its asset path, so the WebView fetches
            // those normally.
            return assetLoader.shouldInterceptRequest(Uri.parse(url));
        }
    }

    /**
     * Registered against this activity's lifecycle, so the dispatcher uses it only while the
     * activity is at least started.
     */
    private void setupBackPressedCallback() {
        backPressedCallback = new ChoiceScriptActivity$4(this, true);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }
}
