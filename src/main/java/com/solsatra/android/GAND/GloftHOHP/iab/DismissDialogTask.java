/*
 * Runs on the main thread's message queue or another Looper to close the progress dialog held by
 * the task's helper and clear that reference.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

final class DismissDialogTask implements Runnable {

	final SendUmpSmsTask task;

	DismissDialogTask(SendUmpSmsTask task) {
		this.task = task;
	}

	public final void run() {
		task.helper.progressDialog.dismiss();
		task.helper.progressDialog = null;
	}
}
