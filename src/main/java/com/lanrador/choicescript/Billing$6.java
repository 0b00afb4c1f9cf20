/*
 * Acknowledge listener that handlePurchase passes when a purchased item is not yet acknowledged.
 * It only logs the response code and debug message, so a failed acknowledgement is not retried
 * here.
 */
package com.lanrador.choicescript;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.norrivio.WPU;

class Billing$6 implements AcknowledgePurchaseResponseListener {
  final Billing this$0;

  static {
    WPU.classesab0(287);
  }

  Billing$6(Billing billing) {
    this$0 = billing;
  }

  @Override
  public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    Log.i(Billing.access$000(this$0), "Acknowledged: " + Billing.access$100(this$0, billingResult));
  }
}
