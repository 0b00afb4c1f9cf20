/*
 * Consume listener for the testing path. It logs each consumed purchase of the chosen product, and
 * on success it reruns a full restore so local purchase records are rebuilt from what the store
 * still reports.
 */
package com.lanrador.choicescript;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.norrivio.WPU;

class Billing$11$1 implements ConsumeResponseListener {
  final Billing$11 this$1;

  static {
    WPU.classesab0(85);
  }

  Billing$11$1(Billing$11 queryPurchasesListener) {
    this$1 = queryPurchasesListener;
  }

  @Override
  public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
    Log.i(Billing.access$000(this$1.this$0), "Consumed " + this$1.val$product + ": " + Billing.access$100(this$1.this$0, billingResult));
    if (Billing.access$200(this$1.this$0, billingResult)) this$1.this$0.forceRestoreTransactions();
  }
}
