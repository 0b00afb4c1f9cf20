/*
 * Click listener for the Cancel button of the dialog built in AlertWebChromeClient.onJsConfirm.
 */
package com.lanrador.choicescript;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.norrivio.WPU;

class AlertWebChromeClient$3 implements DialogInterface.OnClickListener {
        final AlertWebChromeClient this$0;
        final JsResult val$result;

        // Binds the native implementations of this class's methods.
        static {
          WPU.classesab0(4);
        }

         AlertWebChromeClient$3(AlertWebChromeClient client, JsResult result)
        {
          this.this$0 = client;
          this.val$result = result;
        }

        public void onClick(DialogInterface dialog, int which) {
            // Cancelling makes the page's confirm() call return false.
            val$result.cancel();
        }
      }
