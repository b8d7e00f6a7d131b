/*
 * Hides the GLLiveActivity$SoftKeyboard input bar when the view this listener is attached to is
 * clicked.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.view.View;

final class SoftKeyboardClickListener
implements View.OnClickListener {
    final GLLiveActivity$SoftKeyboard keyboard;
    final GLLiveActivity activity;

    SoftKeyboardClickListener(GLLiveActivity$SoftKeyboard softKeyboard, GLLiveActivity gLLiveActivity) {
        this.keyboard = softKeyboard;
        this.activity = gLLiveActivity;
    }

    @Override
    public final void onClick(View view) {
        this.keyboard.hide();
    }
}
