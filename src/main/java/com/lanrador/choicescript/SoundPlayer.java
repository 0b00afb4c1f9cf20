package com.lanrador.choicescript;

import android.media.MediaPlayer;
import android.webkit.JavascriptInterface;

import com.norrivio.WPU;

public class SoundPlayer {

    MediaPlayer mediaPlayer;
	final ChoiceScriptActivity activity;

    // Binds the native implementations of this class's methods.
    static {
        WPU.classesab0(251);
    }

    SoundPlayer(ChoiceScriptActivity activity) {
        this.activity = activity;
    }

	/**
	 * JavaScript calls these methods on a WebView background thread, not the UI thread.
	 */
	@JavascriptInterface
    public native void playSound(String filename);

    @JavascriptInterface
    public native void stop();
}
