/*
 * Run on the UI thread by TransactionIdTask to dismiss GLOFTHelper's progress dialog and then
 * clear that field.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class DismissProgressTask implements Runnable {
	final TransactionIdTask task;

	DismissProgressTask(TransactionIdTask inst) {
		this.task = inst;
	}

	@Override
	public final void run() {
		this.task.inst.progressDialog.dismiss();
		this.task.inst.progressDialog = null;
	}
}
