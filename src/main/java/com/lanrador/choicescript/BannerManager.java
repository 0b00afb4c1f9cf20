package com.lanrador.choicescript;

/**
 * The banner ad of the game screen, following its lifecycle.
 */
public interface BannerManager {
    void showBanner();

    void hideBanner();

    boolean isBannerEnabled();

    void pause();

    void resume();

    void destroy();
}
