/*
 * Runs the game screen under Robolectric and checks the AppLovin ad bridge through the log lines
 * it writes. The tests cover the banner view added to the main layout, the interstitial shown when
 * the page asks for it, and the delay before a failed load is tried again. Each assertion reads
 * the log count for a given text, so the expected numbers are running totals within a test.
 */
package com.lanrador.choicescript;

import static com.lanrador.choicescript.PageBridgesTest.bridge;
import static com.lanrador.choicescript.PageBridgesTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.lanrador.restorereflectretry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The ad SDK's start, the interstitial on the page's request, and the banner. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Counts entries under the AppLovinAdBridge tag whose message contains the text, so repeated
     * displays or retries add up over a test.
     */
    static long logged(String text) {
        return ShadowLog.getLogsForTag("AppLovinAdBridge").stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void theStartedSdkShowsTheBannerAndTheInterstitialOnRequest() {
        ChoiceScriptActivity activity = launch();
        ViewGroup layout = activity.findViewById(R.id.mainLayout);
        // The banner view is expected as the layout's last child.
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof MaxAdView);
        assertTrue(activity.bannerManager.isBannerEnabled());

        ((AdBridge) bridge(activity, "adBridge")).displayFullScreenAdvertisement();
        ShadowLooper.idleMainLooper();
        assertEquals(1, logged("displayed"));
        // A second bridge built directly on the same activity must also display, which takes the
        // running count of displayed lines from 1 to 2.
        AppLovinAdBridge early = new AppLovinAdBridge(activity);
        early.displayFullScreenAdvertisement();
        ShadowLooper.idleMainLooper();
        assertEquals(2, logged("displayed"));
    }

    @Test
    public void aFailedLoadIsRetriedWithAGrowingDelay() {
        ChoiceScriptActivity activity = launch();
        ShadowLooper.idleMainLooper();
        AppLovinAdBridge ads = (AppLovinAdBridge) bridge(activity, "adBridge");
        ads.onAdLoadFailed("unit", () -> "no fill");
        ads.onAdLoadFailed("unit", () -> "no fill");
        // Two failures in a row are logged with a 4000 ms delay, so the delay grows with each
        // consecutive failure.
        assertEquals(1, logged("retrying in 4000 ms"));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        ads.onAdLoadFailed("unit", () -> "no fill");
        // After four idle seconds, a third failure is logged as retrying in 2000 ms. The count is
        // 2 because the first failure also logged 2000 ms before the second one doubled it.
        assertEquals(2, logged("retrying in 2000 ms"));
    }
}
