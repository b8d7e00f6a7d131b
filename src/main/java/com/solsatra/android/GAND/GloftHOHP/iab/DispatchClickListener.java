/*
 * Starts DispatchTask on a fresh thread when the dialog button is clicked, so the billing start
 * runs off the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DispatchClickListener implements OnClickListener {
	
	final GLOFTHelper helper;

	DispatchClickListener(GLOFTHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new DispatchTask(this)).start();
	}
}
