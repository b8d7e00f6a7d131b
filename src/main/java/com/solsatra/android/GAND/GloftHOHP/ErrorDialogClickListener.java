/*
 * Handles the error dialog's only button, the positive one, by closing the activity, so it ends
 * the same way as a cancel.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

	final ErrorDialogTask errorTask;

	ErrorDialogClickListener(ErrorDialogTask errorTask) {
		this.errorTask = errorTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Close activity
		errorTask.webClient.activity.close();
	}

}
