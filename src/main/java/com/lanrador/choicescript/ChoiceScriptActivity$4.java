/*
 * Back-press handling that leaves stats mode first, else steps back in the WebView history, else
 * falls through to the default back behaviour.
 */
package com.lanrador.choicescript;

import androidx.activity.OnBackPressedCallback;

import com.norrivio.WPU;

class ChoiceScriptActivity$4 extends OnBackPressedCallback {
    final ChoiceScriptActivity this$0;

    static {
        WPU.classesab0(93);
    }

    ChoiceScriptActivity$4(ChoiceScriptActivity activity, boolean enabled) {
        super(enabled);
        this.this$0 = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (ChoiceScriptActivity.access$000(this$0)) {
            ChoiceScriptActivity.access$200(this$0);
        } else if (this$0.appView.canGoBack()) {
            this$0.appView.goBack();
        } else {
            // Turning this callback off while redispatching lets the default handling run instead
            // of re-entering here; it is turned on again for later presses.
            setEnabled(false);
            this$0.getOnBackPressedDispatcher().onBackPressed();
            setEnabled(true);
        }
    }
}
