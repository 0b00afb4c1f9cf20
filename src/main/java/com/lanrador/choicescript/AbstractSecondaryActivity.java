/*
 * Base for secondary screens built on the ChoiceScript activity: it shows the action-bar title,
 * hides the options menu, reports itself as secondary and turns nagging off.
 */
package com.lanrador.choicescript;

import android.os.Bundle;
import android.view.Menu;

import com.norrivio.WPU;

public abstract class AbstractSecondaryActivity extends ChoiceScriptActivity {

	// Binds the native implementations of this class's methods.
	static {
		WPU.classesab0(261);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The support action bar can be null when the theme has none, so the title setting is
		// applied only when it exists.
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean isSecondaryActivity() {
		return true;
	}

	@Override
	protected void maybeNag() {
		// Secondary screens never nag.
	}
}
