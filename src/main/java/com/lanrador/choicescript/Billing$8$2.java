/*
 * Runnable that Billing$8 posts when a restore changed ownership; it runs a fresh Billing$2 to
 * refresh ad state and the menu.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

class Billing$8$2 implements Runnable {
  final Billing$8 this$1;

  static {
    WPU.classesab0(364);
  }

  Billing$8$2(Billing$8 purchaseChangeRunnable) {
    this$1 = purchaseChangeRunnable;
  }

  @Override
  public void run() {
    new Billing$2(this$1.this$0).run();
  }
}
