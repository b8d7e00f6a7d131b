/*
 * Closes the input bar and sends its text to the page. It hides the system keyboard and moves
 * focus to the host view. It then escapes the text and calls the page's UpdateKeyboardInput with
 * that text and fieldType. Finally it removes the bar from the host.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.util.Log;
import android.view.inputmethod.InputMethodManager;

final class SoftKeyboardHideTask
implements Runnable {
    final GLLiveActivity$SoftKeyboard keyboard;

    SoftKeyboardHideTask(GLLiveActivity$SoftKeyboard softKeyboard) {
        this.keyboard = softKeyboard;
    }

    @Override
    public final void run() {
        ((InputMethodManager)this.keyboard.context.getSystemService("input_method")).hideSoftInputFromWindow(this.keyboard.editText.getWindowToken(), 0);
        // Focus moves back to the host before the bar is removed.
        this.keyboard.host.requestFocus();
        this.keyboard.pendingHint = this.keyboard.editText.getText().toString();
        // Newlines are dropped, then backslashes are doubled before quotes are escaped, so the
        // added escapes are not doubled again: a"b\c becomes a\"b\\c.
        this.keyboard.pendingHint = this.keyboard.pendingHint.replaceAll("\n", "");
        // escape backslashes and quotes for the JavaScript string literal
        this.keyboard.pendingHint = this.keyboard.pendingHint.replace("\\", "\\\\").replaceAll("\"", "\\\\\"");
        if (this.keyboard.owner.webView != null) {
            this.keyboard.owner.webView.loadUrl("javascript:" + "UpdateKeyboardInput" + "(\"" + this.keyboard.pendingHint + "\", \"" + this.keyboard.fieldType + "\")");
        }
        Log.d("Solsatra", "GLLiveActivity.jpp: 1936 : load javascript: javascript:" + "UpdateKeyboardInput" + "(\"" + this.keyboard.pendingHint + "\", \"" + this.keyboard.fieldType + "\")");
        this.keyboard.host.removeView(this.keyboard.layout);
    }
}
