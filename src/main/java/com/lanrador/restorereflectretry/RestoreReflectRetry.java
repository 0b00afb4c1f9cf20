/*
 * Subclasses ChoiceScriptActivity and overrides only shouldShowTitle, which always answers true.
 */
package com.lanrador.restorereflectretry;

import com.lanrador.choicescript.ChoiceScriptActivity;

public class RestoreReflectRetry extends ChoiceScriptActivity {
    @Override
    public boolean shouldShowTitle() {
        return true;
    }
}
