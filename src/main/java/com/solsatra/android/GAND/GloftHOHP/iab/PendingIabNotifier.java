/*
 * Retries one in-app billing notification on a worker thread until it gets a final outcome, using
 * static state shared with InAppBilling and BokuIABActivity. Each attempt sends the request
 * through XPlayer and polls until a response is handled. It then branches on the transaction state
 * and the last error code. Codes 0 or 13 finish the purchase and report it by reflection. A
 * pending answer either expires or retries after a growing delay. Anything else waits a minute and
 * tries again.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.StringEncrypter;

final class PendingIabNotifier implements Runnable {

	PendingIabNotifier() {
	}

	public final void run() {
		// Index into DELAY_BETWEEN_PENDING_RETRYS; it counts pending retries and is never reset
		// during this run.
		int i = 0;
		Looper.prepare();
		// Exit flag; the do-while repeats while it stays 0.
		int j = 0;
		// Cleared again by each branch that ends the loop, so other code can tell a notification
		// is in flight.
		BokuIABActivity.mSendingNotification = true;
		do {
			try {
				Log
						.i(
								"StudioApp",
								(new StringBuilder(
										"BokuIABActivity.jpp: 309 : SendIABNotification for: InAppBilling.mCharId: "))
										.append(InAppBilling.mCharId).append(
												" InAppBilling.mCharRegion: ")
										.append(InAppBilling.mCharRegion).toString());
				XPlayer xplayer = new XPlayer(new Device(BokuIABActivity.mContext));

				// Enabled only for the send-and-poll window and switched off once a response is
				// handled.
				XPlayer.enabled = true;
				XPlayer.setUserCreds(
						InAppBilling.getString(6, 1),
						InAppBilling.getString(7, 2));
				xplayer
						.sendBillingRequest(0,
								InAppBilling.getString(0, 141),
								InAppBilling.mNotificationData);
				// Time of the last "waiting" log; starting at 0 makes the first poll log at once,
				// then at most every 1.5 s.
				long l = 0;

				// Polls every 50 ms with no timeout, so a response that never arrives keeps this
				// thread here.
				while (!xplayer.handleBillingResultResponse()) {
					try {
						Thread.sleep(50);
					} catch (Exception exception) {
					}
					if (System.currentTimeMillis() - l > 1500) {
						Log
								.d(
										"StudioApp",
										"BokuIABActivity.jpp: 325 : [sendIABNotification]Waiting for response");
						l = System.currentTimeMillis();
					}
				}

				XPlayer.enabled = false;
				if (InAppBilling.mTransactionState == 2
						&& XPlayer.getLastErrorCode() == 14) {
					if (InAppBilling.IsInternetAvaliable()) {
						// Long.parseLong throws on malformed text; the outer catch then treats it
						// like a failed attempt.
						String s = SUtils.getPreferenceString(StringEncrypter
								.getString(2131100081), StringEncrypter
								.getString(2131100071));
						if (s != null) {
							long l1 = Long.parseLong(s);
							// Give up on the pending purchase after one day
							if (System.currentTimeMillis() - l1 > 0x5265c00L) {
								Log
										.d(
												"StudioApp",
												"BokuIABActivity.jpp: 342 : Timmer ends, clearing pending status");
								// Expiry records item status 8, resets the state, shows dialog 2
								// and ends the loop.
								InAppBilling.saveLastItem(8);
								InAppBilling.mTransactionState = 0;
								InAppBilling.clear();
								BokuIABActivity.ShowDialog(2);
								BokuIABActivity.mSendingNotification = false;
								j = 1;
							} else {
								Log
										.d("StudioApp",
												(new StringBuilder(
														"BokuIABActivity.jpp: 352 : DELAY_BETWEEN_PENDING_RETRYS[pendingRetry] = "))
														.append(
																BokuIABActivity.DELAY_BETWEEN_PENDING_RETRYS[i])
														.toString());
								try {
									// First pending retry sleeps DELAY[0] and i becomes 1; after
									// index 3 is used, i would be 4 and drops back.
									Thread.sleep(BokuIABActivity.DELAY_BETWEEN_PENDING_RETRYS[i++]);
								} catch (Exception exception4) {
								}
								// Keep using the last retry delay once the end is reached
								if (i == 4)
									i--;
								// Returns to the loop test with j still 0, so the request is
								// resent at once, skipping the one-minute sleep.
								continue;
							}
						} else {
							Log.d("StudioApp",
									"BokuIABActivity.jpp: 362 : no time information found");
						}
					}
				} else if (XPlayer.getLastErrorCode() == 0
						|| XPlayer.getLastErrorCode() == 13) {
					// Code 0 saves item status 7 and reports 0, while code 13 saves 8 and reports
					// 2.
					j = 1;
					BokuIABActivity.mSendingNotification = false;
					InAppBilling
							.saveLastItem(XPlayer.getLastErrorCode() != 0 ? 8
									: 7);
					InAppBilling.clear();
					Bundle bundle = new Bundle();
					bundle
							.putInt(
									InAppBilling.getString(0, 34),
									2);
					bundle.putByteArray(InAppBilling.getString(0, 38),
							InAppBilling.mItemId != null ? InAppBilling.mItemId.getBytes()
									: null);
					bundle.putByteArray(InAppBilling.getString(0, 39),
							InAppBilling.mItemUid != null ? InAppBilling.mItemUid.getBytes()
									: null);
					bundle.putByteArray(InAppBilling.getString(0, 42),
							InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes()
									: null);
					bundle.putByteArray(InAppBilling.getString(0, 40),
							InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes()
									: null);
					bundle.putInt(InAppBilling.getString(0, 36), 0);
					bundle.putInt(InAppBilling.getString(0, 35),
							XPlayer.getLastErrorCode() == 0 ? 0 : 2);
					SUtils.getLManager();
					LManager.SaveUserPaymentType(0);
					try {
						// The class and method names come from InAppBilling.getString, and the
						// null target means a static method. A failure is only logged, and the
						// loop still ends.
						Class.forName(InAppBilling.getString(5, 129)).getMethod(
								InAppBilling.getString(0,
										140),
								new Class[] { android.os.Bundle.class }).invoke(
								null, new Object[] { bundle });
					} catch (Exception exception6) {
						Log
								.e(
										"StudioApp",
										(new StringBuilder(
												"BokuIABActivity.jpp: 399 : D: Error invoking reflex method ")).append(
												exception6.getMessage()).toString());
					}
					// Failure dialogs always appear, while success is hidden when
					// mSuppressSuccessDialog is set.
					if (!InAppBilling.mSuppressSuccessDialog
							|| XPlayer.getLastErrorCode() != 0)
						BokuIABActivity
								.ShowDialog(XPlayer.getLastErrorCode() == 0 ? 0
										: 2);
				} else {
					Log
							.e("StudioApp",
									"BokuIABActivity.jpp: 411 : Response Confirmation Fail");
				}
			} catch (Exception exception2) {
				// Any exception from the attempt ends up here and is then followed by the
				// one-minute wait and a retry.
				exception2.printStackTrace();
				Log.d("StudioApp",
						"BokuIABActivity.jpp: 418 : No internet avaliable");
			}
			try {
				// The sleep precedes the loop test, so even a finished attempt waits a minute
				// before the loop exits.
				Thread.sleep(60000);
			} catch (Exception exception3) {
			}
		} while (j == 0);
		// Processes this thread's message queue; run returns only if the Looper quits.
		Looper.loop();
	}
}
