/*
 * Plays one sound at a time from the app's mygame asset folder. Both methods can be called from
 * page JavaScript and are synchronized on the instance, so play and stop cannot interleave on the
 * shared player field.
 */
package com.lanrador.choicescript;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.norrivio.WPU;

import java.io.IOException;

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

	@JavascriptInterface
    public synchronized void playSound(String filename) {
        // Releases any current player first, so a new sound cuts off the previous one.
        stop();
        // The filename is relative to mygame, so "a.mp3" opens mygame/a.mp3; the descriptor is
        // closed when the block exits.
        try (AssetFileDescriptor file = activity.getAssets().openFd("mygame/" + filename)) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            Log.w(activity.LOG_TAG, "Cannot play " + filename, e);
            // On failure the partly set-up player is released and the field cleared.
            stop();
        }
    }

    @JavascriptInterface
    public synchronized void stop() {
        if (mediaPlayer != null) mediaPlayer.release();
        // Clearing the field lets stop() be called again safely without a second release.
        mediaPlayer = null;
    }
}
