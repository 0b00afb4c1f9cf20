/*
 * Finishes a successful restore. When a purchase was added or revoked, it first queues UI-thread
 * work that refreshes ad state and the menu. In every case it then reports "ok" to
 * restoreCallback.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

class Billing$8 implements Runnable {
  final Billing this$0;
  final boolean val$actuallyRevokedPurchase;
  final boolean val$actuallyAddedPurchase;

  static {
    WPU.classesab0(316);
  }

  Billing$8(Billing billing, boolean actuallyRevokedPurchase, boolean actuallyAddedPurchase) {
    this$0 = billing;
    val$actuallyRevokedPurchase = actuallyRevokedPurchase;
    val$actuallyAddedPurchase = actuallyAddedPurchase;
  }

  @Override
  public void run() {
    ChoiceScriptActivity activity = Billing.access$500(this$0);
    // Both runnables go through the same UI thread in order, so the refresh runs before the page
    // hears that the restore is done.
    if (val$actuallyRevokedPurchase || val$actuallyAddedPurchase) activity.runOnUiThread(new Billing$8$2(this));
    activity.runOnUiThread(new Billing$8$1(this));
  }
}
