/*
 * Runnable that evaluates a prepared JavaScript call in the activity's WebView; callback posts it
 * with runOnUiThread because the WebView is driven from the UI thread.
 */
package com.lanrador.choicescript;

import com.norrivio.WPU;

class ChoiceScriptActivity$5 implements Runnable {
    final ChoiceScriptActivity this$0;
    final String val$js;

    static {
        WPU.classesab0(95);
    }

    ChoiceScriptActivity$5(ChoiceScriptActivity activity, String js) {
        this.this$0 = activity;
        this.val$js = js;
    }

    @Override
    public void run() {
        this$0.appView.evaluateJavascript(val$js, null);
    }

}
