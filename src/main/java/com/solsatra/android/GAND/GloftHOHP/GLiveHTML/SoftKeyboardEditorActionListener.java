package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.view.KeyEvent;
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
        if (actionId == 6 || actionId == 5 || (keyEvent != null && keyEvent.getKeyCode() == 66)) {
            this.keyboard.hide();
            handled = true;
        }
        return handled;
    }
}
