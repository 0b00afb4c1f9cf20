package com.lanrador.choicescript;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.norrivio.WPU;

/**
 * Forwards window-insets callbacks to the activity stored in f$0, which is fixed at construction.
 */
public final class ChoiceScriptActivity$$ExternalSyntheticLambda0 implements OnApplyWindowInsetsListener {
    public final ChoiceScriptActivity f$0;

    static {
        WPU.classesab0(410);
    }

    public ChoiceScriptActivity$$ExternalSyntheticLambda0(final ChoiceScriptActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return f$0._lambda$onCreate$0$com_lanrador_choicescript_ChoiceScriptActivity(view, insets);
    }
}
