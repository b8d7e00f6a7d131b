/*
 * Bridges from the background thread started by PaymentRetryClickListener to the UI thread, where
 * the customize dialog is shown.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLLiveActivity;

final class ShowCustomizeDialogTask implements Runnable {
    final PaymentRetryClickListener listener;
    
    ShowCustomizeDialogTask(final PaymentRetryClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        // Android dialogs must be shown on the UI thread, so the dialog work is posted there
        // through the activity's runOnUiThread.
        GLLiveActivity.getActivityContext().runOnUiThread(
                new CustomizeDialogRunnable(this));
    }
}
