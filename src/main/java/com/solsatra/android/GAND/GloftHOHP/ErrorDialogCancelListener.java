/*
 * Closes the owning activity when the error dialog is cancelled, most likely by the back key,
 * because ErrorDialogTask turns off cancel on outside touch.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.DialogInterface;

final class ErrorDialogCancelListener implements DialogInterface.OnCancelListener {

	final ErrorDialogTask errorTask;

	ErrorDialogCancelListener(ErrorDialogTask errorTask) {
		this.errorTask = errorTask;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Close activity
		errorTask.webClient.activity.close();
	}

}
