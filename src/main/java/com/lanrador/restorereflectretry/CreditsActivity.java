/*
 * Adds nothing to AbstractCreditsActivity, so this subclass inherits every behavior unchanged.
 */
package com.lanrador.restorereflectretry;

import com.lanrador.choicescript.AbstractCreditsActivity;

public class CreditsActivity extends AbstractCreditsActivity {
}
