/*
 * Runnable run on the UI thread when a purchase fails as already owned; it forces a full restore.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

class Billing$7 implements Runnable {
  final Billing this$0;

  static {
    WPU.classesab0(286);
  }

  Billing$7(Billing billing) {
    this$0 = billing;
  }

  @Override
  public void run() {
    this$0.forceRestoreTransactions();
  }
}
