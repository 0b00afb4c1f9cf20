package com.lanrador.choicescript;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.norrivio.WPU;

/**
 * Insets listener that hands each call on for the one activity it was built with.
 */
public final class AbstractCreditsActivity$$ExternalSyntheticLambda0 implements OnApplyWindowInsetsListener {
    public final AbstractCreditsActivity f$0;

    static {
        // Native method bindings for this class.
        WPU.classesab0(423);
    }

    /**
     * The listener holds a strong reference to the activity for as long as anything holds the
     * listener.
     */
    public AbstractCreditsActivity$$ExternalSyntheticLambda0(AbstractCreditsActivity abstractCreditsActivity) {
        this.f$0 = abstractCreditsActivity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return f$0._lambda$onCreate$0$com_lanrador_choicescript_AbstractCreditsActivity(view, windowInsetsCompat);
    }
}
