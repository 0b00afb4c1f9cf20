package com.lanrador.choicescript;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.norrivio.WPU;

/**
 * Banner listener for one manager. MaxAdViewAdListener adds the expand and collapse callbacks to
 * the usual ad callbacks, and each handler here is native.
 */
class AppLovinBannerManager$1 implements MaxAdViewAdListener {

    final AppLovinBannerManager this$0;

    static {
        // Native method bindings for this class.
        WPU.classesab0(239);
    }

    AppLovinBannerManager$1(AppLovinBannerManager listener) {
        this.this$0 = listener;
    }

    @Override
    public native void onAdLoaded(MaxAd ad);

    @Override
    public native void onAdClicked(MaxAd ad);

    @Override
    public native void onAdDisplayed(MaxAd ad);

    @Override
    public native void onAdHidden(MaxAd ad);

    @Override
    public native void onAdExpanded(MaxAd ad);

    @Override
    public native void onAdCollapsed(MaxAd ad);

    @Override
    public native void onAdLoadFailed(String adUnitId, MaxError error);

    @Override
    public native void onAdDisplayFailed(MaxAd ad, MaxError error);
}
