package com.lanrador.choicescript;

import android.os.Bundle;
import android.view.Menu;

import com.norrivio.WPU;

public abstract class AbstractSecondaryActivity extends ChoiceScriptActivity {

	// Binds the native implementations of this class's methods.
	static {
		WPU.classesab0(261);
	}

	/**
	 * The static block runs before any instance exists, so these natives are bound before Android
	 * calls onCreate.
	 */
	@Override
	public native void onCreate(Bundle savedInstanceState);

	@Override
	public native boolean onCreateOptionsMenu(Menu menu);

	@Override
	public native boolean onPrepareOptionsMenu(Menu menu);

	@Override
	public native boolean isSecondaryActivity();

	@Override
	protected native void maybeNag();
}
