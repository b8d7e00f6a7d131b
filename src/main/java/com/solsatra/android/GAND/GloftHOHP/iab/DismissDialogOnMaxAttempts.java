/*
 * Runnable meant for the UI thread that closes the helper's progress dialog and clears its
 * reference once the pending-result retries run out.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

final class DismissDialogOnMaxAttempts implements Runnable {
    final SendUmpSmsTask task;

    DismissDialogOnMaxAttempts(SendUmpSmsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.helper.progressDialog.dismiss();
        this.task.helper.progressDialog = null;
    }
}
