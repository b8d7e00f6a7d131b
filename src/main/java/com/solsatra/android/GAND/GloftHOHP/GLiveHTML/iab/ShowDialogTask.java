/*
 * Shows a CustomizeDialog built with 1 on the SUtils context and attaches DialogCancelSender, so a
 * cancel sends its Bundle; any exception is printed and swallowed.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

final class ShowDialogTask implements Runnable {
	String message;
	final CustomizeDialog owner;

	ShowDialogTask(CustomizeDialog inst) {
		this.owner = inst;
	}

	@Override
	public final void run() {
		try {
			CustomizeDialog dialog = new CustomizeDialog(SUtils.getContext(),
					1);

			dialog.setOnCancelListener(new DialogCancelSender(this));
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

}
