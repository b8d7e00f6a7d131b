/*
 * Last step of showing the input bar, posted to the UI thread: it makes the bar visible, focuses
 * its EditText and opens the system keyboard for it.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.view.inputmethod.InputMethodManager;

final class SoftKeyboardFocusTask
implements Runnable {
    final SoftKeyboardDelayTask delayTask;

    SoftKeyboardFocusTask(SoftKeyboardDelayTask softKeyboardDelayTask) {
        this.delayTask = softKeyboardDelayTask;
    }

    @Override
    public final void run() {
        this.delayTask.showTask.keyboard.layout.setVisibility(0);
        this.delayTask.showTask.keyboard.editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)GLLiveActivity.instance.getSystemService("input_method");
        inputMethodManager.showSoftInput(this.delayTask.showTask.keyboard.editText, 0);
        // Puts the cursor after any existing text, so typing continues at the end.
        this.delayTask.showTask.keyboard.editText.setSelection(this.delayTask.showTask.keyboard.editText.getText().length());
    }
}
