/*
 * Runs in the background to obtain a transaction id and then send a purchase SMS. It makes up to
 * three requests through GLOFTHelper.xPlayer and saves the id with setSMS_TID. It then sends SMS 1
 * and waits for it to finish. Last, it dismisses a screen on the UI thread and calls notifyResult
 * with 15 on success or 5 on failure.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLLiveActivity;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;

final class TransactionIdTask implements Runnable {
	final GLOFTHelper inst;
	final String itemId;

	TransactionIdTask(GLOFTHelper inst, String itemId) {
		this.inst = inst;
		this.itemId = itemId;
	}

	@Override
	public final void run() {
		try {
			// Attempts run from 1 to 3, with 2000 ms of sleep after each failed one.
			int currentTransactionIdAttempt = 1;
			int maxTransactionIdAttempts = 3;
			int timeBetweenTransactionIdAttempts_ms = 2000;
			boolean TransactionIdRequestFinished = false;

			Log.d("Solsatra", "GLOFTHelper.jpp: 2133 : SendUMP_SMS1 Started");

			Log.d("Solsatra", "GLOFTHelper.jpp: 2149 : Waiting for Transaction ID...");
			while ((!TransactionIdRequestFinished)
					&& (currentTransactionIdAttempt <= maxTransactionIdAttempts)) {
				// Each attempt sends a fresh request for contentId before polling for its answer.
				GLOFTHelper.xPlayer
						.sendUMPR3TIDRequest(GLOFTHelper.contentId);

				Log.d("Solsatra", "GLOFTHelper.jpp: 2154 : Waiting for Transaction ID response on attempt: "
						+ currentTransactionIdAttempt);

				// Polls every 50 ms until the response is handled; there is no timeout, so an
				// attempt waits as long as the response takes.
				while (!GLOFTHelper.xPlayer.handleUMPR3TIDResponse()) {
					try {
						Thread.sleep(50L);
					} catch (Exception ignored) {
					}
				}
				int errorCode = XPlayer.getLastErrorCode();
				// Error code 0 means the id arrived; any other code leads to a retry.
				if (errorCode == 0) {
					TransactionIdRequestFinished = true;

					Log
							.d(
									"Solsatra",
									"GLOFTHelper.jpp: 2187 : XPlayer.getLastErrorCode()="
											+ XPlayer
													.getLastErrorCode());
					// The transaction id is taken from getLastErrorCodeString() and saved in
					// GLOFTHelper.
					GLOFTHelper.setSMS_TID(XPlayer.getLastErrorCodeString());

					Log.d("Solsatra", "GLOFTHelper.jpp: 2190 : XPlayer.getUMPMO1()=" + XPlayer.getUMPMO1());

					Log.d("Solsatra", "GLOFTHelper.jpp: 2191 : XPlayer.getUMPMO2()=" + XPlayer.getUMPMO2());

					Log.d("Solsatra",
							"GLOFTHelper.jpp: 2193 : Finished / Is a valid Transaction ID? ="
									+ true);

					Log.d("Solsatra", "GLOFTHelper.jpp: 2194 : Transaction ID="
							+ GLOFTHelper.getSMS_TID());

					SMS sms = new SMS(GLOFTHelper.context);
					GLOFTHelper.GetItemId();
					GLOFTHelper.getSMS_TID();
					sms.send(1);

					Log.d("Solsatra", "GLOFTHelper.jpp: 2200 : Sending UMP R3 SMS1 STARTED");
					// Busy-waits, with no sleep, until SMS reports completion or failure.
					while ((!SMS.isCompleted()) && (!SMS.isFail()))
						;
					// A failure reports 5 with the constructor's itemId; a success reports 15 with
					// the current GLOFTHelper.GetItemId().
					if (SMS.isFail()) {
						GLLiveActivity.getActivityContext().runOnUiThread(
								new DismissAdTask(this));
						this.inst.notifyResult(5, this.itemId);
					} else {
						GLLiveActivity.getActivityContext().runOnUiThread(
								new DismissAdSecondTask(this));
						this.inst.notifyResult(15, GLOFTHelper.GetItemId());
					}
				} else {
					try {
						Thread.sleep(timeBetweenTransactionIdAttempts_ms);
					} catch (Exception e) {
					}
					currentTransactionIdAttempt++;
					// Example: three failed attempts leave the counter at 4 after three 2-second
					// sleeps. The progress dialog is then dismissed, result 5 is reported, and the
					// loop condition ends the loop.
					if (currentTransactionIdAttempt > maxTransactionIdAttempts) {
						Log.d(
								"Solsatra",
								"GLOFTHelper.jpp: 2171 : MAX TRANSACTION ID attempts reached (current_attempt="
										+ currentTransactionIdAttempt
										+ ", finished with error!");

						Log.d("Solsatra", "GLOFTHelper.jpp: 2172 : XPlayer.getLastErrorCode()="
								+ XPlayer.getLastErrorCode());

						GLLiveActivity.getActivityContext().runOnUiThread(
								new DismissProgressTask(this));
						this.inst.notifyResult(5, this.itemId);
					}
				}
			}
		} catch (Exception e) {
		}
	}

}
