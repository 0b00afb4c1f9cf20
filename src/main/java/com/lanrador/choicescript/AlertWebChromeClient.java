/*
 * Turns JavaScript alert and confirm calls from a WebView into native dialogs and sends page
 * console output to the log. Each button gets one of the numbered listener classes, which settles
 * the JsResult.
 */
package com.lanrador.choicescript;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.norrivio.WPU;

class AlertWebChromeClient extends WebChromeClient {

    private final ChoiceScriptActivity choiceScriptActivity;
    Context ctx;

    // Binds the native implementations of this class's methods.
    static {
        WPU.classesab0(413);
    }

    AlertWebChromeClient(ChoiceScriptActivity choiceScriptActivity, Context context) {
        this.choiceScriptActivity = choiceScriptActivity;
        this.ctx = context;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The dialog cannot be cancelled, so the OK button is the only way the result gets
        // settled.
        new AlertDialog.Builder(ctx).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new AlertWebChromeClient$1(this, result)).show();
        // Returning true tells the WebView this client shows the dialog, so the page waits until a
        // listener settles the result.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // Both buttons are required here because cancelling is disabled; each one settles the
        // result exactly once.
        new AlertDialog.Builder(ctx).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new AlertWebChromeClient$2(this, result))
                .setNegativeButton(android.R.string.cancel, new AlertWebChromeClient$3(this, result)).show();
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        // Logs at info level as message plus source and line, for example "x (game.js:12)";
        // returning true marks the message as handled.
        Log.i(choiceScriptActivity.LOG_TAG, message.message() + " (" + message.sourceId() + ":" + message.lineNumber() + ")");
        return true;
    }
}
