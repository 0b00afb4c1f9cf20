package com.lanrador.choicescript;

import androidx.activity.OnBackPressedCallback;

import com.norrivio.WPU;

class ChoiceScriptActivity$4 extends OnBackPressedCallback {
    final ChoiceScriptActivity this$0;

    static {
        WPU.classesab0(93);
    }

    /**
     * enabled decides whether this callback intercepts back presses from the start; while
     * disabled, the dispatcher falls through to default back handling.
     */
    ChoiceScriptActivity$4(ChoiceScriptActivity activity, boolean enabled) {
        super(enabled);
        this.this$0 = activity;
    }

    @Override
    public native void handleOnBackPressed();
}
