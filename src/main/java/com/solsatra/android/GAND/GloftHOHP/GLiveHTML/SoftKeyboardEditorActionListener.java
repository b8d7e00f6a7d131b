/*
 * Closes the soft-keyboard input bar when the IME reports Done or Next, or when an Enter key event
 * arrives.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SoftKeyboardEditorActionListener 
implements TextView.OnEditorActionListener {
    final GLLiveActivity$SoftKeyboard keyboard;
    final GLLiveActivity activity;

    SoftKeyboardEditorActionListener(GLLiveActivity$SoftKeyboard softKeyboard, GLLiveActivity gLLiveActivity) {
        this.keyboard = softKeyboard;
        this.activity = gLLiveActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // keyEvent is null for plain IME actions, hence the null check. Returning true consumes
        // the action, so the IME takes no default step such as moving focus.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            this.keyboard.hide();
            handled = true;
        }
        return handled;
    }
}
