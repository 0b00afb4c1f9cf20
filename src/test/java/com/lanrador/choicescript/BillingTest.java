/*
 * Drives the Google Play billing bridge of a launched game screen by registering a fake store
 * service and passing purchases to its update callback. The tests check what the page is told
 * through callbacks, what the bridge then reports as owned, how an adfree purchase removes the
 * ads, and how a purchase made in UpgradeActivity reaches the game screen on resume. A last test
 * leaves the store out and expects every answer to be unsupported.
 */
package com.lanrador.choicescript;

import static com.lanrador.choicescript.PageBridgesTest.bridge;
import static com.lanrador.choicescript.PageBridgesTest.launch;
import static com.lanrador.choicescript.ScreensTest.item;
import static com.lanrador.choicescript.ScreensTest.lastScript;
import static com.lanrador.choicescript.ScreensTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lanrador.restorereflectretry.R;
import com.lanrador.restorereflectretry.UpgradeActivity;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Google Play purchases, with the store registered as present. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * An unmodified builder leaves the response code at 0, which is the billing library's OK code.
     */
    static final BillingResult OK = BillingResult.newBuilder().build();

    static ChoiceScriptActivity launchWithStore() {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        // Registers the Play Store billing service and its bind action in the shadow package
        // manager, so the billing client has a service to bind. Without this the bridge behaves as
        // in the last test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(store, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        ChoiceScriptActivity activity = launch();
        // Lets work posted during launch run before the test calls into the bridge.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** A purchase as the store hands it over; only tests make one, the stand-in never does. */
    static Purchase bought(String product, int state) throws JSONException {
        // Builds the JSON that Purchase parses: one product id, the state code, and the token
        // token-<product>, which the receipts test then looks for.
        return new Purchase("{\"productIds\":[\"" + product + "\"],\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token-" + product + "\"}", "signature");
    }

    @Test
    public void pricesAndPurchasesOfProductsTheStoreDoesNotSell() {
        ChoiceScriptActivity activity = launchWithStore();
        Billing billing = (Billing) bridge(activity, "billing");
        billing.getPrice("fullgame");
        assertEquals("priceCallback(\"fullgame\",\"unavailable\")", lastScript(activity));
        // fullgame is a known product that the store lists no details for, so the answer is
        // unavailable. nothing is not a known product, so the answer is unknown.
        billing.getPrice("nothing");
        assertEquals("priceCallback(\"nothing\",\"unknown\")", lastScript(activity));
        assertEquals("started", billing.purchase("fullgame"));
        assertEquals("purchaseCallback(\"fullgame\",\"unavailable\")", lastScript(activity));
        // bonus is not offered for sale, so purchase returns unknown without a store call.
        assertEquals("unknown", billing.purchase("bonus"));
    }

    @Test
    public void boughtAdFreeIsRecordedWithItsReceiptAndRemovesTheAds() throws JSONException {
        ChoiceScriptActivity activity = launchWithStore();
        assertTrue(activity.bannerManager.isBannerEnabled());
        Billing billing = (Billing) bridge(activity, "billing");
        // A pending purchase is reported to the page, but the product is not yet owned.
        billing.onPurchasesUpdated(OK, List.of(bought("fullgame", Purchase.PurchaseState.PENDING)));
        assertEquals("purchaseCallback(\"fullgame\",\"pending\")", lastScript(activity));
        assertFalse(billing.alreadyPurchased("fullgame"));

        billing.onPurchasesUpdated(OK, List.of(bought("adfree", Purchase.PurchaseState.PURCHASED)));
        assertEquals("purchaseCallback(\"adfree\",\"purchased\")", lastScript(activity));
        // Owning adfree clears the bannerManager field and removes the adBridge interface from the
        // page.
        assertNull(activity.bannerManager);
        assertNull(bridge(activity, "adBridge"));
        billing.checkPurchase("adfree");
        assertEquals("checkPurchaseCallback(\"adfree\",\"true\")", lastScript(activity));
        billing.requestReceipts();
        // The receipts sent to the page carry the purchase token from bought.
        assertTrue(lastScript(activity).contains("token-adfree"));
        // The page passes false, but the callback reports true because adfree is owned.
        billing.updateAdfree(false);
        assertEquals("adfreeCallback(\"true\")", lastScript(activity));

        // Response code 1 with a null list is reported as cancelled, with an empty product name.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), null);
        assertEquals("purchaseCallback(\"\",\"cancelled\")", lastScript(activity));
    }

    @Test
    public void restoreRevokesARefundedProduct() throws JSONException {
        ChoiceScriptActivity activity = launchWithStore();
        Billing billing = (Billing) bridge(activity, "billing");
        billing.onPurchasesUpdated(OK, List.of(bought("fullgame", Purchase.PurchaseState.PURCHASED)));
        assertTrue(billing.alreadyPurchased("fullgame"));
        // Keeps the time of the last change so the test can check that a restore never moves it
        // backwards.
        long bought = billing.getLastPurchaseChange();
        // The store's purchase list is empty this time, so the forced restore drops fullgame while
        // bonus is still reported as owned.
        billing.forceRestoreTransactions();
        assertEquals("restoreCallback(\"ok\")", lastScript(activity));
        assertFalse(billing.alreadyPurchased("fullgame"));
        assertTrue(billing.alreadyPurchased("bonus"));
        assertTrue(billing.getLastPurchaseChange() >= bought);
    }

    @Test
    public void theGameScreenAndLaterScreensNoticeEverythingBoughtInTheUpgradeScreen() throws JSONException {
        ChoiceScriptActivity game = launchWithStore();
        // UpgradeActivity has its own billing bridge, and purchases recorded there must reach the
        // game screen.
        ChoiceScriptActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        ((Billing) bridge(upgrade, "billing")).onPurchasesUpdated(OK,
                List.of(bought("adfree", Purchase.PurchaseState.PURCHASED), bought("fullgame", Purchase.PurchaseState.PURCHASED)));
        // The game screen picks up the new purchases on resume. The banner goes, the upgrade menu
        // item hides, and a newly launched screen registers no adBridge.
        game.onPause();
        game.onResume();
        assertNull(game.bannerManager);
        assertFalse(item(game, menu(game), R.string.menu_upgrade).isVisible());
        assertNull(bridge(launch(), "adBridge"));
    }

    @Test
    public void withoutTheStoreEveryPageCallAnswersUnsupported() {
        ChoiceScriptActivity activity = launch();
        Billing billing = (Billing) bridge(activity, "billing");
        // With no store present, the support check already counts as done, so each call answers
        // unsupported at once instead of waiting.
        assertTrue(billing.alreadyCheckedBillingSupported());
        assertEquals("unsupported", billing.purchase("fullgame"));
        billing.getPrice("fullgame");
        assertEquals("priceCallback(\"fullgame\",\"unsupported\")", lastScript(activity));
        billing.forceRestoreTransactions();
        assertEquals("restoreCallback(\"unsupported\")", lastScript(activity));
    }
}
