/*
 * Listener passed to the ad SDK's initialization. Once the SDK reports it is ready, it asks the
 * activity to show or remove ads according to the ad-free purchase.
 */
package com.lanrador.choicescript;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.norrivio.WPU;

class ChoiceScriptActivity$1 implements AppLovinSdk.SdkInitializationListener {
    final ChoiceScriptActivity this$0;

    static {
        WPU.classesab0(104);
    }

    ChoiceScriptActivity$1(ChoiceScriptActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        this$0.manageAdPurchase();
    }
}
