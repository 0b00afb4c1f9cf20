package com.lanrador.choicescript;

import com.norrivio.WPU;

/**
 * Runnable that holds its AmazonBilling in this$0; its body is native.
 */
class AmazonBilling$2 implements Runnable {

    final AmazonBilling this$0;

    static {
        // Native method bindings for this class.
        WPU.classesab0(244);
    }

    AmazonBilling$2(AmazonBilling browser) {
        this.this$0 = browser;
    }

    @Override
    public native void run();
}
