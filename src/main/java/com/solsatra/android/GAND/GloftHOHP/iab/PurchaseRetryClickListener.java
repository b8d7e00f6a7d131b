/*
 * Starts PurchaseRetryTask on a new thread when the retry button is clicked, so the billing
 * restart runs off the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class PurchaseRetryClickListener implements OnClickListener {

	final GLOFTHelper helper;

	PurchaseRetryClickListener(GLOFTHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new PurchaseRetryTask(this)).start();
	}
}
