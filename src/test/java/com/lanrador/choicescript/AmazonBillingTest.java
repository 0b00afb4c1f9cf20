/*
 * Builds the Amazon billing bridge on a launched game screen and feeds it appstore responses by
 * hand. The tests check the licence check, prices, purchase start and the products that restored
 * receipts grant. A last test checks the debug build's billing, which refuses to sell. Each
 * page-facing answer is checked through the last script evaluated in the page view.
 */
package com.lanrador.choicescript;

import static com.lanrador.choicescript.PageBridgesTest.launch;
import static com.lanrador.choicescript.ScreensTest.lastScript;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.lanrador.restorereflectretry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Amazon purchases and licence, and the debug build's billing. */
@RunWith(RobolectricTestRunner.class)
public class AmazonBillingTest {
    /**
     * The appstore knows the package-prefixed SKU while the page uses the short name fullgame, so
     * the bridge must map between the two.
     */
    static final String SKU = "com.lanrador.restorereflectretry.fullgame";

    /**
     * Wraps the receipts in one successful page of updates, with the has-more flag false.
     */
    static PurchaseUpdatesResponse updates(Receipt... receipts) {
        return new PurchaseUpdatesResponse(PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, List.of(receipts), false);
    }

    @Test
    public void anUnlicensedCopyIsToldSoAndClosed() {
        ChoiceScriptActivity activity = launch();
        // Once the looper runs, the test expects this construction to show the unlicensed toast
        // and finish the screen.
        new AmazonBilling(activity, null);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.unlicensed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pricesPurchasesAndRestoresGoThroughTheAppstore() {
        ChoiceScriptActivity activity = launch();
        AmazonBilling amazon = new AmazonBilling(activity, null);
        amazon.getPrice("fullgame");
        // Before any product data arrives, a price request answers unavailable.
        assertEquals("priceCallback(\"fullgame\",\"unavailable\")", lastScript(activity));
        amazon.onProductDataResponse(new ProductDataResponse(ProductDataResponse.RequestStatus.SUCCESSFUL,
                Map.of(SKU, new Product(SKU, "$1.99")), Set.of()));
        amazon.getPrice("fullgame");
        assertEquals("priceCallback(\"fullgame\",\"$1.99\")", lastScript(activity));
        assertEquals("started", amazon.purchase("fullgame"));
        // purchase returns started at once. The outcome then reaches the page as a
        // purchaseCallback with an empty product name and the status unavailable.
        assertEquals("purchaseCallback(\"\",\"unavailable\")", lastScript(activity));
        // A name the bridge doesn't know returns unknown directly.
        assertEquals("unknown", amazon.purchase("nothing"));

        // Only r1 should grant a product. r2 carries the true flag, and r3 belongs to another
        // package, so fullgame ends up owned and adfree does not.
        amazon.onPurchaseUpdatesResponse(updates(new Receipt("r1", SKU, false),
                new Receipt("r2", "com.lanrador.restorereflectretry.adfree", true), new Receipt("r3", "org.other.adfree", false)));
        assertEquals("restoreCallback(\"ok\")", lastScript(activity));
        assertTrue(amazon.alreadyPurchased("fullgame"));
        assertFalse(amazon.alreadyPurchased("adfree"));
        // A later update for the same SKU with the flag set takes fullgame away again.
        amazon.onPurchaseUpdatesResponse(updates(new Receipt("r1", SKU, true)));
        assertFalse(amazon.alreadyPurchased("fullgame"));
    }

    @Test
    public void theDebugBuildsBillingSellsNothing() {
        // The debug billing answers unsupported to purchases, yet reports bonus as owned and
        // fullgame as not owned.
        FakeBilling fake = new FakeBilling(launch());
        assertEquals("unsupported", fake.purchase("fullgame"));
        assertTrue(fake.alreadyPurchased("bonus"));
        assertFalse(fake.alreadyPurchased("fullgame"));
    }
}
