package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Records the result of a sent SMS.
 */
final class SmsSentReceiver extends BroadcastReceiver {
	
	/** The sms. */
	SMS sms;
	
	SmsSentReceiver(SMS sms) {
		this.sms = sms;
	}

	public final void onReceive(Context context, Intent intent) {
		Log.i("AppStudio", "SMS.jpp: 199 : SMS Evaluating mSentStatus");
		// The raw result code is kept next to the mapped status. Only RESULT_OK counts as sent,
		// and every other code counts as failed.
		SMS.sentResultCode = getResultCode();
		// status 2 marks a sent message, 3 a failed one
		switch (SMS.sentResultCode) {
			case Activity.RESULT_OK:
				Log.i("AppStudio", "SMS.jpp: 204 : SMS RESULT_OK");
				SMS.sentStatus = 2;
				break;

			default:
				SMS.sentStatus = 3;
				break;
		}

		// Logs the raw result code, not sentStatus.
		Log.i("AppStudio", "SMS.jpp: 216 : SMS Evaluating mSentStatus=" + SMS.sentResultCode);

	}
}
