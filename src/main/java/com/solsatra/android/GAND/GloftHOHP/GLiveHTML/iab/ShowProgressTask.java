/*
 * Shows an indeterminate ProgressDialog whose title and text come from string resources, and
 * stores it in GLOFTHelper.progressDialog, where DismissProgressTask later dismisses it. It must
 * run on the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.ProgressDialog;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.R;

final class ShowProgressTask implements Runnable {
	final GLOFTHelper inst;

	ShowProgressTask(GLOFTHelper inst) {
		this.inst = inst;
	}

	@Override
	public final void run() {
		this.inst.progressDialog = ProgressDialog.show(SUtils
				.getContext(), SUtils
				.getContext().getString(R.string.sending_forwmessage_title),
				SUtils
						.getContext()
						.getString(R.string.sending_forwmessage_content), true);
	}

}
