package com.solsatra.android.GAND.GloftHOHP.iab;

final class DismissDialogTask implements Runnable {

	final DialogOwner owner;

	DismissDialogTask(DialogOwner dialogowner) {
		owner = dialogowner;
	}

	/**
	 * Nulls the field after dismissing, so a second run hits a null dialog.
	 */
	public final void run() {
		owner.activity.dialog.dismiss();
		owner.activity.dialog = null;
	}
}
