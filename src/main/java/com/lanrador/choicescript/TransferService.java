package com.lanrador.choicescript;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.norrivio.WPU;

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
     * Fixed set of caller package names. Membership is an exact, case-sensitive string match, so
     * any other spelling is rejected as absent.
     */
    private static final HashSet<String> allowedCallers = new HashSet<>(Arrays.asList("org.hostedgames.omnibus", "com.lanrador.omnibus"));
    private static final int ERROR_CONTACTING_SERVER = 257;
    /**
     * The no-argument Handler binds to the looper of the thread constructing the service, normally
     * the main thread, so messages are handled there one at a time.
     */
    private final Messenger messenger = new Messenger(new TransferHandler());
    private Bundle bundle = new Bundle();
    /**
     * Fields marked volatile are written and read across threads. volatile makes each write
     * visible, but a check followed by a set is still not atomic. billingRequired starts true and
     * every other flag starts false.
     */
    private volatile List<Receipt> amazonReceipts;
    private volatile boolean billingRequired = true;
    private volatile String amazonUserId;
    private volatile boolean licenseResult = false;
    private volatile boolean licenseFailed = false;
    private volatile boolean amazonFailed = false;
    private volatile boolean awaitingPurchase = false;
    private BillingClient billingClient;
    private volatile List<Purchase> googlePurchases;
    private volatile Message storedMessage;
    private String[] prePurchased;

    /**
     * Static accessors let other classes in the package reach private state. The setters, whose
     * names end in 02, store their argument and return it, so they work like an assignment used as
     * an expression.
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

    /**
     * Replaces the bundle reference itself; anything still holding the previous Bundle keeps the
     * old one.
     */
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
    public native void onCreate();

    @Override
    public native IBinder onBind(Intent intent);

    @Override
    public native void onProductDataResponse(ProductDataResponse response);
    @Override
    public native void onUserDataResponse(UserDataResponse response);

    @Override
    public native void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);


    @Override
    public native void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response);
    @Override
    public native void onPurchaseResponse(PurchaseResponse response);

    private native void getLicense();
    private native boolean isOk(BillingResult billingResult);

    @Override
    public native void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list);

    @Override
    public native void onBillingSetupFinished(BillingResult billingResult);

    @Override
    public native void onBillingServiceDisconnected();

    /**
     * Inner class, so the handler keeps its service reachable while messages targeting it remain
     * queued.
     */
    private class TransferHandler extends Handler {
        static {
            WPU.classesab0(238);
        }

        @Override
        public native void handleMessage(Message msg);
    }
}
