/*
 * Runnable posted after a successful setup that restores transactions if none were restored
 * before, but only while the client is still initialized when it runs.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

class Billing$10 implements Runnable {
  final Billing this$0;

  static {
    WPU.classesab0(280);
  }

  Billing$10(Billing billing) {
    this$0 = billing;
  }

  @Override
  public void run() {
    if (Billing.access$400(this$0)) this$0.maybeRestoreTransactions();
  }
}
