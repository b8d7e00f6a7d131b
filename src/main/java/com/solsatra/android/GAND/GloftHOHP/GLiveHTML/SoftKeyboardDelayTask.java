/*
 * Runs on its own thread after SoftKeyboardShowTask has attached the hidden bar. It waits 200 ms,
 * then posts SoftKeyboardFocusTask to the UI thread to reveal and focus the bar.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

final class SoftKeyboardDelayTask
implements Runnable {
    final SoftKeyboardShowTask showTask;

    SoftKeyboardDelayTask(SoftKeyboardShowTask softKeyboardShowTask) {
        this.showTask = softKeyboardShowTask;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(200L);
        }
        catch (InterruptedException e) {
            // show the keyboard without waiting further
        }
        GLLiveActivity.instance.runOnUiThread(new SoftKeyboardFocusTask(this));
    }
}
