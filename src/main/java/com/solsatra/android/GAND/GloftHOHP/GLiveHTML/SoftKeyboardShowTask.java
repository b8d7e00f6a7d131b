/*
 * Sizes the input bar and attaches it across the top of the host while it is still invisible, then
 * starts SoftKeyboardDelayTask, which reveals and focuses it after a short pause.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.widget.RelativeLayout;

final class SoftKeyboardShowTask
implements Runnable {
    final GLLiveActivity$SoftKeyboard keyboard;

    SoftKeyboardShowTask(GLLiveActivity$SoftKeyboard softKeyboard) {
        this.keyboard = softKeyboard;
    }

    @Override
    public final void run() {
        this.keyboard.layout.setVisibility(4);
        // The button is 100 dp wide and the text field takes the rest of screenWidth; at density
        // 2.0 and screenWidth 720 that gives 200 px and 520 px.
        int buttonWidth = (int)(GLLiveActivity.instance.getResources().getDisplayMetrics().density * 100.0f);
        RelativeLayout.LayoutParams editTextParams = new RelativeLayout.LayoutParams(GLLiveActivity.screenWidth - buttonWidth, GLLiveActivity.barHeight);
        // ALIGN_PARENT_LEFT and CENTER_VERTICAL; the button below uses ALIGN_PARENT_RIGHT instead.
        editTextParams.addRule(9);
        editTextParams.addRule(15);
        this.keyboard.editText.setLayoutParams(editTextParams);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonWidth, GLLiveActivity.barHeight);
        buttonParams.addRule(11);
        buttonParams.addRule(15);
        this.keyboard.doneButton.setLayoutParams(buttonParams);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(GLLiveActivity.screenWidth, GLLiveActivity.barHeight);
        // ALIGN_PARENT_TOP and CENTER_HORIZONTAL.
        barParams.addRule(10);
        barParams.addRule(14);
        this.keyboard.host.addView(this.keyboard.layout, barParams);
        new Thread(new SoftKeyboardDelayTask(this)).start();
    }
}
