/*
 * An empty subclass whose entire behavior is inherited from AbstractLoginActivity.
 */
package com.lanrador.restorereflectretry;

import com.lanrador.choicescript.AbstractLoginActivity;

public class LoginActivity extends AbstractLoginActivity {
}
