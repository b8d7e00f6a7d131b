/*
 * Reacts to a dialog button click by starting a new thread that runs a ConfirmTask holding this
 * listener, so the work leaves the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final GLOFTHelper inst;

	ConfirmClickListener(GLOFTHelper inst) {
		this.inst = inst;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Thread handler = new Thread(new ConfirmTask(this));
		handler.start();
	}

}
