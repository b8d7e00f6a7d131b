/*
 * Shows a CustomizeDialog on the UI thread, which DialogRetryTask posts it to, and routes its
 * cancel to CustomizeDialogCancelListener.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

final class CustomizeDialogTask implements Runnable {

	String label;
	final DialogRetryTask parent;

	CustomizeDialogTask(DialogRetryTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// An exception while building or showing the dialog is printed and not rethrown, so the UI
		// thread keeps running.
		try {
			CustomizeDialog dlg = new CustomizeDialog(
					SUtils.getContext(), 1);
			dlg.setOnCancelListener(new CustomizeDialogCancelListener(this));
			dlg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
