/*
 * Click listener for the OK button of the dialog built in AlertWebChromeClient.onJsConfirm.
 */
package com.lanrador.choicescript;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.norrivio.WPU;

class AlertWebChromeClient$2 implements DialogInterface.OnClickListener {
        final AlertWebChromeClient this$0;
        final JsResult val$result;

        // Binds the native implementations of this class's methods.
        static {
          WPU.classesab0(3);
        }

         AlertWebChromeClient$2(AlertWebChromeClient client, JsResult result)
        {
          this.this$0 = client;
          this.val$result = result;
        }

        public void onClick(DialogInterface dialog, int which) {
            // Confirming makes the page's confirm() call return true; the dialog's Cancel button
            // uses the paired listener instead.
            val$result.confirm();
        }
      }
