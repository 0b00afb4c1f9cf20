/*
 * Bound service that tells a small set of allowed caller packages which products this app owns. At
 * creation it starts a license check and, unless every known product is pre-purchased, a purchase
 * query on Amazon or Google Play. The results land in volatile fields from listener callbacks.
 * TransferHandler answers a request only once the license is granted and the query is done. Until
 * then it holds the latest request in storedMessage, and each completing callback resends a copy
 * so the handler checks again.
 */
package com.lanrador.choicescript;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lanrador.restorereflectretry.R;
import com.norrivio.WPU;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class TransferService extends Service
        implements PurchasingListener, PurchasesUpdatedListener, BillingClientStateListener, PurchasesResponseListener {
    private static final String LOG_TAG = "TransferService";

    static {
        WPU.classesab0(365);
    }

    /**
     * Package names whose requests TransferHandler answers; any other caller is logged and
     * ignored.
     */
    private static final HashSet<String> allowedCallers = new HashSet<>(Arrays.asList("org.hostedgames.omnibus", "com.lanrador.omnibus"));
    /**
     * Licensing response code that TransferService$1$1 answers by starting a new check.
     */
    private static final int ERROR_CONTACTING_SERVER = 257;
    private final Messenger messenger = new Messenger(new TransferHandler());
    private Bundle bundle = new Bundle();
    /**
     * Amazon receipts gathered across paged responses; null until the first successful page.
     */
    private volatile List<Receipt> amazonReceipts;
    /**
     * False when every known product is pre-purchased; then no purchase query runs and
     * awaitingPurchase starts false.
     */
    private volatile boolean billingRequired = true;
    private volatile String amazonUserId;
    private volatile boolean licenseResult = false;
    private volatile boolean licenseFailed = false;
    private volatile boolean amazonFailed = false;
    /**
     * True while a store purchase query is in progress; requests are held until it clears.
     */
    private volatile boolean awaitingPurchase = false;
    private BillingClient billingClient;
    private volatile List<Purchase> googlePurchases;
    /**
     * The latest request held back while waiting; a newer request replaces it.
     */
    private volatile Message storedMessage;
    private String[] prePurchased;

    /**
     * Static accessors to the private fields, used by the nested handler and listener classes;
     * each setter returns the value it stored.
     */
    static String access$100() {
        return LOG_TAG;
    }

    static boolean access$1000(TransferService service) {
        return service.billingRequired;
    }

    static List access$1100(TransferService service) {
        return service.googlePurchases;
    }

    static boolean access$1200(TransferService service) {
        return service.licenseResult;
    }

    static boolean access$1202(TransferService service, boolean licenseResult) {
        service.licenseResult = licenseResult;
        return licenseResult;
    }

    static boolean access$1300(TransferService service) {
        return service.licenseFailed;
    }

    static boolean access$1302(TransferService service, boolean licenseFailed) {
        service.licenseFailed = licenseFailed;
        return licenseFailed;
    }

    static void access$1400(TransferService service) {
        service.getLicense();
    }

    static HashSet access$200() {
        return allowedCallers;
    }

    static boolean access$300(TransferService service) {
        return service.awaitingPurchase;
    }

    static boolean access$302(TransferService service, boolean awaitingPurchase) {
        service.awaitingPurchase = awaitingPurchase;
        return awaitingPurchase;
    }

    static Message access$400(TransferService service) {
        return service.storedMessage;
    }

    static Message access$402(TransferService service, Message storedMessage) {
        service.storedMessage = storedMessage;
        return storedMessage;
    }

    static List access$500(TransferService service) {
        return service.amazonReceipts;
    }

    static String access$600(TransferService service) {
        return service.amazonUserId;
    }

    static Bundle access$700(TransferService service) {
        return service.bundle;
    }

    static Bundle access$702(TransferService service, Bundle bundle) {
        service.bundle = bundle;
        return bundle;
    }

    static String[] access$800(TransferService service) {
        return service.prePurchased;
    }

    static boolean access$900(TransferService service) {
        return service.amazonFailed;
    }

    static boolean access$902(TransferService service, boolean amazonFailed) {
        service.amazonFailed = amazonFailed;
        return amazonFailed;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prePurchased = getResources().getStringArray(R.array.pre_purchased_products);
        // For example, known products a and b with only a pre-purchased gives true; if both are
        // pre-purchased, the result is false.
        billingRequired = !Arrays.asList(prePurchased).containsAll(Arrays.asList(getResources().getStringArray(R.array.known_products)));
        awaitingPurchase = billingRequired;
        if (Flavor.currentFlavor() == Flavor.AMAZON) {
            PurchasingService.registerListener(this, this);
            PurchasingService.getUserData();
            // Receipts are requested from the start (reset true) only when something could still
            // be bought. User data is always requested so replies can carry the Amazon user id.
            if (billingRequired) PurchasingService.getPurchaseUpdates(true);
        } else if (billingRequired) {
            billingClient = BillingClient.newBuilder(this).setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
            billingClient.startConnection(this);
        }
        // The license check runs for every flavor, and requests stay held until it answers.
        getLicense();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        Log.d(LOG_TAG, "Product data: " + response.getRequestStatus());
    }
    @Override
    public void onUserDataResponse(UserDataResponse response) {
        // On failure the id stays null, and replies omit the amazonUserId entry.
        if (response.getRequestStatus() == UserDataResponse.RequestStatus.SUCCESSFUL) amazonUserId = response.getUserData().getUserId();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d(LOG_TAG, "Purchases updated: " + billingResult.getResponseCode());
    }


    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        if (response.getRequestStatus() != PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
            amazonFailed = true;
        } else {
            // A new list replaces the field instead of growing in place, so a reader of the
            // volatile field sees either the old list or the complete new one.
            List<Receipt> receipts = new ArrayList<>(amazonReceipts == null ? new ArrayList<>() : amazonReceipts);
            receipts.addAll(response.getReceipts());
            amazonReceipts = receipts;
            // If more pages follow, the next one is requested without reset, and awaitingPurchase
            // stays set until the last page.
            if (response.hasMore()) {
                PurchasingService.getPurchaseUpdates(false);
                return;
            }
        }
        // A failed query also ends the wait, so requests are answered with whatever receipts were
        // gathered; the handler does not consult amazonFailed.
        awaitingPurchase = false;
        if (storedMessage != null) Message.obtain(storedMessage).sendToTarget();
    }
    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        Log.d(LOG_TAG, "Purchase: " + response.getRequestStatus());
    }

    private void getLicense() {
        // Binds explicitly to the Play Store package's licensing service. If binding cannot start,
        // the license is marked failed and requests go unanswered.
        Intent intent = new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending");
        if (bindService(intent, new TransferService$1(this), Context.BIND_AUTO_CREATE)) return;
        Log.w(LOG_TAG, "No licensing service");
        licenseFailed = true;
    }
    private boolean isOk(BillingResult billingResult) {
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // A failed query counts as owning nothing from Google Play, but it still ends the wait so
        // pre-purchased products can be reported.
        googlePurchases = isOk(billingResult) ? list : new ArrayList<>();
        awaitingPurchase = false;
        // The connection serves a single query, so it is closed here.
        billingClient.endConnection();
        if (storedMessage != null) Message.obtain(storedMessage).sendToTarget();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (isOk(billingResult)) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), this);
        } else {
            // A setup failure takes the same path as a failed query: empty purchases, the wait
            // ended, and the held request replayed.
            onQueryPurchasesResponse(billingResult, null);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.w(LOG_TAG, "Billing service disconnected");
    }

    private class TransferHandler extends Handler {
        static {
            WPU.classesab0(238);
        }

        @Override
        public void handleMessage(Message msg) {
            // The caller is identified by the package name for the message's sending uid, not by
            // anything in the message contents.
            String caller = getPackageManager().getNameForUid(msg.sendingUid);
            if (!allowedCallers.contains(caller)) {
                Log.w(LOG_TAG, "Refused " + caller);
                return;
            }
            // Clearing first keeps only the newest waiting request. Once the license has failed
            // nothing is stored, so the request gets no reply.
            storedMessage = null;
            if (licenseFailed || !licenseResult || awaitingPurchase) {
                if (!licenseFailed) storedMessage = Message.obtain(msg);
                return;
            }
            // A fresh bundle is built for each reply, so products from an earlier reply never
            // carry over.
            bundle = new Bundle();
            for (String product : prePurchased) bundle.putBoolean(product, true);
            for (Purchase purchase : googlePurchases == null ? new ArrayList<Purchase>() : googlePurchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                // Only purchases in the PURCHASED state count; pending ones are skipped.
                for (String product : purchase.getProducts()) bundle.putBoolean(product, true);
            }
            for (Receipt receipt : amazonReceipts == null ? new ArrayList<Receipt>() : amazonReceipts) {
                String sku = receipt.getSku();
                // Only non-canceled Amazon SKUs that start with the package name and a dot count,
                // and the key drops that prefix. For example, package com.x.game and SKU
                // com.x.game.adfree give the key adfree.
                if (!receipt.isCanceled() && sku.startsWith(getPackageName() + ".")) {
                    bundle.putBoolean(sku.substring(getPackageName().length() + 1), true);
                }
            }
            if (amazonUserId != null) bundle.putString("amazonUserId", amazonUserId);
            // The reply keeps the request's what code, so the caller can match it to its request.
            Message reply = Message.obtain(null, msg.what);
            reply.setData(bundle);
            try {
                msg.replyTo.send(reply);
            } catch (RemoteException e) {
                Log.w(LOG_TAG, "Caller gone", e);
            }
        }
    }
}
