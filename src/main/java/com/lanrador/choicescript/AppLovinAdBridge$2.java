/*
 * Retries loading the interstitial. After a failed load it is posted with a delay on the main
 * looper.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

class AppLovinAdBridge$2 implements Runnable {

    final AppLovinAdBridge this$0;

    static {
        // Native method bindings for this class.
        WPU.classesab0(60);
    }

    AppLovinAdBridge$2(AppLovinAdBridge bridge) {
        this.this$0 = bridge;
    }

    @Override
    public void run() {
        AppLovinAdBridge.access$000(this$0).loadAd();
    }
}
