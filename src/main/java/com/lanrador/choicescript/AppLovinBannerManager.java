/*
 * Manages a single AppLovin MAX banner that is appended to the activity's main layout. The banner
 * is created on the first showBanner and reused afterwards. isBannerEnabled records what the game
 * last asked for, so resume restarts auto-refresh only for a banner that should be showing, while
 * pause always stops it. destroy removes the view and clears both fields, after which showBanner
 * builds a new banner.
 */
package com.lanrador.choicescript;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.lanrador.restorereflectretry.R;
import com.norrivio.WPU;

public class AppLovinBannerManager implements BannerManager {
    final ChoiceScriptActivity activity;
    boolean isBannerEnabled;
    protected final String LOG_TAG = this.getClass().getSimpleName();
    private MaxAdView banner;

    static {
        // Native method bindings for this class.
        WPU.classesab0(425);
    }

    AppLovinBannerManager(ChoiceScriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showBanner() {
        if (banner == null) {
            banner = new MaxAdView(activity.getString(R.string.applovin_banner), activity);
            banner.setListener(new AppLovinBannerManager$1(this));
            // Uses full width and a fixed height from the banner_height dimension, and the view is
            // added as the last child of the main layout.
            banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDimensionPixelSize(R.dimen.banner_height)));
            ((ViewGroup) activity.findViewById(R.id.mainLayout)).addView(banner);
            banner.loadAd();
        }
        // Runs on every call, so a banner hidden earlier is shown again and resumes refreshing.
        banner.setVisibility(View.VISIBLE);
        banner.startAutoRefresh();
        isBannerEnabled = true;
    }

    @Override
    public void hideBanner() {
        // Before any showBanner there is no view, so only the flag is cleared.
        if (banner != null) {
            banner.setVisibility(View.GONE);
            banner.stopAutoRefresh();
        }
        isBannerEnabled = false;
    }

    @Override
    public boolean isBannerEnabled() {
        return isBannerEnabled;
    }

    @Override
    public void destroy() {
        if (banner != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
            banner.destroy();
        }
        banner = null;
        isBannerEnabled = false;
    }

    @Override
    public void resume() {
        // Does not restart a banner the game hid, even though pause stopped every banner.
        if (banner != null && isBannerEnabled) banner.startAutoRefresh();
    }

    @Override
    public void pause() {
        if (banner != null) banner.stopAutoRefresh();
    }
}
