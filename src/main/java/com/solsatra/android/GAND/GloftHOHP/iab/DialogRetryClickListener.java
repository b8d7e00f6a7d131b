/*
 * Handles the retry button by starting DialogRetryTask on a new thread, which then posts the
 * dialog back to the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DialogRetryClickListener implements OnClickListener {
	
	final GLOFTHelper helper;  

	DialogRetryClickListener(GLOFTHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new DialogRetryTask(this)).start();
	}
}
