/*
 * Cancel listener that keeps a GLOFTHelper reference but does nothing when the dialog is
 * cancelled.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;

final class EmptyCancelListener implements DialogInterface.OnCancelListener {
	final GLOFTHelper inst;

	EmptyCancelListener(GLOFTHelper inst) {
		this.inst = inst;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
