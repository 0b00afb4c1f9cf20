package com.lanrador.choicescript;

import com.norrivio.WPU;

/**
 * Runnable that keeps its AmazonBilling reference; it runs native code.
 */
class AmazonBilling$4 implements Runnable {

    final AmazonBilling this$0;

    static {
        // Native method bindings for this class.
        WPU.classesab0(248);
    }

    AmazonBilling$4(AmazonBilling browser) {
        this.this$0 = browser;
    }

    @Override
    public native void run();
}
