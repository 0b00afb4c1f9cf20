package com.lanrador.choicescript;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.webkit.WebViewAssetLoader;

import com.lanrador.restorereflectretry.R;
import com.norrivio.WPU;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Abstract, so only subclasses are ever instantiated; LOG_TAG below therefore holds the concrete
 * subclass's name, not this class's.
 */
public abstract class ChoiceScriptActivity extends AppCompatActivity {
    String[] prePurchasedProductList;
    private String[] knownProductList;
    String actualProductList;

    WebView appView;
    WebViewAssetLoader assetLoader;
    final String LOG_TAG = getClass().getName();

    /**
     * Item ids passed to addMenu; keep them distinct so each selected item maps to exactly one
     * action. No constant takes the value 10.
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
     * Reflective handle, null until assigned; invoking it while still null throws
     * NullPointerException.
     */
    private Method syncFromRamToFlash = null;
    private SharedPreferences settings;
    private CookieSyncManager csm;
    IBilling billing = null;
    private String choiceScriptParent = null;
    private boolean statsMode = false;

    static {
        // Static initializers run once, in textual order, so this call finishes before
        // marketUrlPattern below is compiled.
        WPU.classesab0(440);
    }

    private static final Pattern marketUrlPattern = Pattern.compile("^market://details\\?id=([^&]*)&referrer=.*?%26utm_source%3D(.*)$");
    long lastPurchaseChange = 0;
    boolean lastRegistered = false;
    BannerManager bannerManager;
    private ImageView splashScreen;
    private long nagTimer = 0;
    private AdBridge adBridge = null;
    private SoundPlayer soundPlayer;
    private OnBackPressedCallback backPressedCallback;
    Map<String, String> linkIntercepts;

    /**
     * flavor must stay declared above isAmazon because field initializers run top to bottom; a
     * still-null flavor would make isAmazon false.
     */
    Flavor flavor = Flavor.currentFlavor();
    boolean isAmazon = flavor == Flavor.AMAZON;

    /**
     * Package-level static accessors let other classes in the package reach private members
     * without widening the fields themselves.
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
    protected native void onDestroy();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    // Pads the main layout so its content stays clear of the system bars.
    WindowInsetsCompat _lambda$onCreate$0$com_lanrador_choicescript_ChoiceScriptActivity(View view,
            WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        findViewById(R.id.mainLayout).setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    protected native void onSaveInstanceState(Bundle state);

    native void callback(String function, String ... playerchoice);

    public native String[] knownProducts();
    public native String[] prePurchasedProducts();

    public native Map<String, String> linkIntercepts();

    public native QueryString getQueryString();

    public native String getUrl();

    public native boolean isSecondaryActivity();

    /**
     * Whether the activity should show a title.
     */
    public native boolean shouldShowTitle();

    /**
     * Whether this game has any achievements.
     */
    public native boolean hasAchievements();

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    @Override
    protected native void onStart();

    @Override
    protected native void onStop();

    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    native boolean purchasedAdFree();

    private native boolean purchasedEverything();

    native void manageAdPurchase();

    public native boolean onCreateOptionsMenu(Menu menu);

    public native boolean onPrepareOptionsMenu(Menu menu);

    public native boolean onOptionsItemSelected(MenuItem item);

    private native MenuItem addMenu(Menu menu, int itemId, String title);

    private native void upgrade();

    protected native void maybeNag();

    protected native void onActivityResult(final int requestCode, int resultCode, Intent data);

    private native void upgradeAndroidStorage();

    /**
     * Like StatsMode and QueryString, this is an inner class, so each instance keeps its activity
     * reachable for as long as the WebView holds it.
     */
    class Closer {
        static {
            WPU.classesab0(358);
        }

        /**
         * JavascriptInterface methods are called from page script on a WebView background thread,
         * not the UI thread.
         */
        @JavascriptInterface
        public native void close();
    }

    class StatsMode {
        static {
            WPU.classesab0(16);
        }

        @JavascriptInterface
        public native void redirectFromStats(String scene, String label, String line);

        @JavascriptInterface
        public native void restoreCheckpointFromStats(String checkpoint);

        @JavascriptInterface
        public native void returnToGame();

        @JavascriptInterface
        public native boolean get();
    }

    private native void disableStatsMode();

    private native void disableStatsMode(boolean forward);

    private native void enableStatsMode();

    class QueryString {
        String queryString;

        static {
            WPU.classesab0(229);
        }

        @JavascriptInterface
        public native String get();
    }

    private native void forceSync();

    /**
     * Returning true from shouldOverrideUrlLoading stops the WebView loading the URL itself.
     * shouldInterceptRequest runs off the UI thread, and returning null lets the WebView load
     * normally.
     */
    private class OverridingWebViewClient extends WebViewClient {
        static {
            WPU.classesab0(174);
        }

        OverridingWebViewClient() {}

        public native boolean shouldOverrideUrlLoading(WebView view, String urlorig);

        @Override
        public native void onPageFinished(WebView view, String url);

        @Override
        public native WebResourceResponse shouldInterceptRequest(WebView view, String url);
    }

    private native void setupBackPressedCallback();
}
