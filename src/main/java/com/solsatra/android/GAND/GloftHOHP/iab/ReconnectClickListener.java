/*
 * Restarts WAP billing directly on the UI thread when the reconnect button is clicked, unlike the
 * dispatch and retry listeners.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ReconnectClickListener implements OnClickListener {
	
	final GLOFTHelper helper;

	ReconnectClickListener(GLOFTHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		GLOFTHelper.GetItemId();
		helper.startWapBilling();
	}
}
