/*
 * Consume listener that logs the consumed purchase token under the billing log tag, together with
 * the response code and debug message; it changes no state.
 */
package com.lanrador.choicescript;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.norrivio.WPU;

class Billing$5 implements ConsumeResponseListener {
  final Billing this$0;

  static {
    WPU.classesab0(288);
  }

  Billing$5(Billing billing) {
    this$0 = billing;
  }

  @Override
  public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
    Log.i(Billing.access$000(this$0), "Consumed " + purchaseToken + ": " + Billing.access$100(this$0, billingResult));
  }
}
