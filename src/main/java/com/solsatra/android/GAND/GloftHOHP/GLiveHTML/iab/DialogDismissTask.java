/*
 * Closes the progress dialog held by the given SendUmpSmsTask's helper, then clears the helper's
 * reference to that dialog.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class DialogDismissTask implements Runnable {
    final SendUmpSmsTask task;

    DialogDismissTask(final SendUmpSmsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.helper.progressDialog.dismiss();
        this.task.helper.progressDialog = null;
    }
}
