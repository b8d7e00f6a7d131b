/*
 * UI-thread Runnable that SmsTransactionTask posts after all three transaction-id attempts fail;
 * it closes and clears the helper's progress dialog.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

final class SmsFailDismissTask implements Runnable {
    final SmsTransactionTask task;

    SmsFailDismissTask(SmsTransactionTask t) {
        task = t;
    }

    public final void run() {
        // Clearing the field after dismiss keeps it from pointing at a closed dialog.
        task.helper.progressDialog.dismiss();
        task.helper.progressDialog = null;
    }
}
