/*
 * Shows AppLovin MAX interstitial ads when the game's JavaScript asks, keeping one ad loaded ahead
 * of time. A request made while no ad is ready sets runOnLoad, so the next successful load shows
 * an ad at once. A new ad is loaded after each ad is hidden or fails to display. Failed loads are
 * retried with a growing delay.
 */
package com.lanrador.choicescript;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.lanrador.restorereflectretry.R;
import com.norrivio.WPU;

public class AppLovinAdBridge implements AdBridge, MaxAdListener {
    protected final String LOG_TAG = "AppLovinAdBridge";
    private final ChoiceScriptActivity choiceScriptActivity;
    private final MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive load failures for the back-off. Each successful load resets it to 0.
     */
    private int retryAttempt;

    /**
     * Marked volatile because the JavaScript thread sets it while the load callback reads and
     * clears it.
     */
    private volatile boolean runOnLoad = false;

    static {
        // Native method bindings for this class.
        WPU.classesab0(394);
    }

    public AppLovinAdBridge(ChoiceScriptActivity activity) {
        this.choiceScriptActivity = activity;
        String applovinUnitId = activity.getString(R.string.applovin_interstitial);

        interstitialAd = new MaxInterstitialAd(applovinUnitId, activity);
        interstitialAd.setListener(this);

        // Loads the first ad right away, so one is usually ready by the first request.
        interstitialAd.loadAd();
    }

    static MaxInterstitialAd access$000(AppLovinAdBridge bridge) {
        return bridge.interstitialAd;
    }

    @Override
    @JavascriptInterface
    public void displayFullScreenAdvertisement() {
        if (interstitialAd.isReady()) choiceScriptActivity.runOnUiThread(new AppLovinAdBridge$1(this));
        else runOnLoad = true;
    }

    @Override
    public void destroy() {
        interstitialAd.destroy();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        retryAttempt = 0;
        if (!runOnLoad) return;
        runOnLoad = false;
        // Serves the pending request immediately with the ad that just loaded.
        interstitialAd.showAd();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.d(LOG_TAG, "Interstitial displayed");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Reloads after each ad closes, so the next request finds an ad ready.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d(LOG_TAG, "Interstitial clicked");
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        retryAttempt++;
        // The delay doubles with each failure and caps at 2^6 seconds. The first failure waits
        // 2000 ms, the second 4000 ms, and the sixth and later 64000 ms.
        long delay = DateUtils.SECOND_IN_MILLIS << Math.min(6, retryAttempt);
        Log.w(LOG_TAG, "Interstitial failed to load (" + error.getMessage() + "), retrying in " + delay + " ms");
        new Handler(Looper.getMainLooper()).postDelayed(new AppLovinAdBridge$2(this), delay);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        interstitialAd.loadAd();
    }
}
