/*
 * Routes window-insets callbacks for the main layout to the owning activity's padForSystemBars,
 * which pads the content and consumes the insets.
 */
package com.lanrador.choicescript;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.norrivio.WPU;

/**
 * Forwards window-insets callbacks to its activity, which is fixed at construction.
 */
public final class ChoiceScriptActivity$$ExternalSyntheticLambda0 implements OnApplyWindowInsetsListener {
    /**
     * The activity that receives every insets callback, set once in the constructor.
     */
    public final ChoiceScriptActivity activity;

    static {
        WPU.classesab0(410);
    }

    public ChoiceScriptActivity$$ExternalSyntheticLambda0(final ChoiceScriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return activity.padForSystemBars(view, insets);
    }
}
