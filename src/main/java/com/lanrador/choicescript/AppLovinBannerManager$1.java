/*
 * Logs each AppLovin MAX banner event under the manager's tag. Normal events go out as debug
 * lines, while load and display failures go out as warnings with the SDK's error message. It
 * changes no state and starts no retry, so visibility and refreshing stay with
 * AppLovinBannerManager and the banner's auto-refresh.
 */
package com.lanrador.choicescript;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.norrivio.WPU;

class AppLovinBannerManager$1 implements MaxAdViewAdListener {

    final AppLovinBannerManager this$0;

    static {
        // Native method bindings for this class.
        WPU.classesab0(239);
    }

    AppLovinBannerManager$1(AppLovinBannerManager manager) {
        this.this$0 = manager;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(this$0.LOG_TAG, "Banner loaded");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d(this$0.LOG_TAG, "Banner clicked");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(this$0.LOG_TAG, "Banner displayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d(this$0.LOG_TAG, "Banner hidden");
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        Log.d(this$0.LOG_TAG, "Banner expanded");
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        Log.d(this$0.LOG_TAG, "Banner collapsed");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.w(this$0.LOG_TAG, "Banner loadFailed: " + error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.w(this$0.LOG_TAG, "Banner displayFailed: " + error.getMessage());
    }
}
