package com.lanrador.choicescript;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.norrivio.WPU;

/**
 * Consume callback nested in a Billing$11 listener. It reaches Billing only through that outer
 * instance.
 */
class Billing$11$1 implements ConsumeResponseListener {
  final Billing$11 this$1;

  static {
    WPU.classesab0(85);
  }

  Billing$11$1(Billing$11 queryPurchasesListener) {
    this$1 = queryPurchasesListener;
  }

  @Override
  public native void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
