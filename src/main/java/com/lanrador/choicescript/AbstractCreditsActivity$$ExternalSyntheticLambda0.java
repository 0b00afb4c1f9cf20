/*
 * Forwards every insets dispatch on the credits layout to padForSystemBars on the activity it
 * holds, so the activity can pad its own layout.
 */
package com.lanrador.choicescript;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.norrivio.WPU;

public final class AbstractCreditsActivity$$ExternalSyntheticLambda0 implements OnApplyWindowInsetsListener {
    public final AbstractCreditsActivity activity;

    static {
        // Native method bindings for this class.
        WPU.classesab0(423);
    }

    public AbstractCreditsActivity$$ExternalSyntheticLambda0(AbstractCreditsActivity abstractCreditsActivity) {
        this.activity = abstractCreditsActivity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Returns the activity's result, which is CONSUMED, so child views get no further insets.
        return activity.padForSystemBars(view, windowInsetsCompat);
    }
}
