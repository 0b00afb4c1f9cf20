/*
 * Shows the bridge's interstitial on the UI thread. displayFullScreenAdvertisement posts it
 * because JavaScript interface calls arrive off the main thread.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

class AppLovinAdBridge$1 implements Runnable {

    final AppLovinAdBridge this$0;

    static {
        // Native method bindings for this class.
        WPU.classesab0(55);
    }

    AppLovinAdBridge$1(AppLovinAdBridge bridge) {
        this.this$0 = bridge;
    }

    @Override
    public void run() {
        AppLovinAdBridge.access$000(this$0).showAd();
    }
}
