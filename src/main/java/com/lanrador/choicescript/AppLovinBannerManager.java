package com.lanrador.choicescript;

import com.applovin.mediation.ads.MaxAdView;
import com.norrivio.WPU;

public class AppLovinBannerManager implements BannerManager {
    final ChoiceScriptActivity activity;
    boolean isBannerEnabled;
    protected final String LOG_TAG = this.getClass().getSimpleName();
    /**
     * The constructor does not set this, so it stays null until a banner is created.
     */
    private MaxAdView banner;

    static {
        // Native method bindings for this class.
        WPU.classesab0(425);
    }

    /**
     * The constructor only stores the activity; no banner is created or loaded here.
     */
    AppLovinBannerManager(ChoiceScriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void showBanner();

    @Override
    public native void hideBanner();

    @Override
    public native boolean isBannerEnabled();

    @Override
    public native void destroy();

    @Override
    public native void resume();

    @Override
    public native void pause();
}
