/*
 * Reacts to a dialog button click by starting a new thread that runs a CancelTask holding this
 * listener, so the work leaves the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final GLOFTHelper inst;

	CancelClickListener(GLOFTHelper inst) {
		this.inst = inst;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Thread handler = new Thread(new CancelTask(this));
		handler.start();
	}

}
