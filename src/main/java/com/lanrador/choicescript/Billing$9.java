/*
 * Consume listener that writes one info log line with the purchase token, response code and debug
 * message; it keeps no state and notifies nothing.
 */
package com.lanrador.choicescript;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.norrivio.WPU;

class Billing$9 implements ConsumeResponseListener {
  final Billing this$0;

  static {
    WPU.classesab0(315);
  }

  Billing$9(Billing billing) {
    this$0 = billing;
  }

  @Override
  public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
    Log.i(Billing.access$000(this$0), "Consumed " + purchaseToken + ": " + Billing.access$100(this$0, billingResult));
  }
}
