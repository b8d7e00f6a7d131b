/*
 * Runs on its own thread, sending the stored billing notification through XPlayer and polling
 * until a license response is handled, then branching on the error code. Codes 0 and 13 end the
 * task and report the outcome in a Bundle passed to a static method found by reflection. Code 14
 * with purchase state 2 is a pending purchase, retried on the pendingRetryDelays schedule until
 * its stored timestamp is more than a day old. Any other code, or an exception, waits a minute and
 * resends, and BokuIABActivity.sendingNotification stays true until a finishing branch sets it
 * false.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.StringEncrypter;

/**
 * Sends the in-app billing notification, retrying until it is handled or the pending purchase expires.
 */
final class IabNotificationRetryTask implements Runnable {

    @Override
    public final void run() {
        // Gives this thread a message queue; the Looper.loop() call after the retry loop then
        // keeps the thread processing that queue instead of returning.
        Looper.prepare();
        boolean done = false;
        BokuIABActivity.sendingNotification = true;
        // pendingRetry indexes pendingRetryDelays; it advances only after a pending retry and is
        // capped at 3.
        int pendingRetry = 0;
        do {
            boolean retryPending = false;
            try {
                Log.i("Solsatra", "BokuIABActivity.jpp: 309 : SendIABNotification for: InAppBilling.mCharId: " + InAppBilling.mCharId + " InAppBilling.mCharRegion: " + InAppBilling.mCharRegion);
                final XPlayer xPlayer = new XPlayer(new Device(BokuIABActivity.context));
                XPlayer.enabled = true;
                XPlayer.setUserCreds(InAppBilling.getString(6, 1), InAppBilling.getString(7, 2));
                xPlayer.sendBillingRequest(0, InAppBilling.getString(0, 141), InAppBilling.mNotificationData);
                // Because time starts at 0, the wait message is logged on the first poll and then
                // at most once every 1500 ms.
                long time = 0;
                // Polls every 50 ms with no timeout, so the thread stays here until
                // handleLicenseResultResponse returns true.
                while (true) {
                    if (xPlayer.handleLicenseResultResponse()) {
                        break;
                    }
                    try {
                        Thread.sleep(50L);
                    } catch (Exception ex) {
                    }
                    if (System.currentTimeMillis() - time > 1500L) {
                        Log.d("Solsatra", "BokuIABActivity.jpp: 325 : [sendIABNotification]Waiting for response");
                        time = System.currentTimeMillis();
                    }
                }
                XPlayer.enabled = false;
                // Without internet the pending case sets neither flag and falls through to the
                // regular one-minute wait.
                if (InAppBilling.mPurchaseState == 2 && XPlayer.getLastErrorCode() == 14) {
                    if (InAppBilling.IsInternetAvaliable()) {
                        // The stored value is read as a millisecond timestamp; a non-numeric value
                        // makes parseLong throw into the outer catch.
                        final String preferenceString = SUtils.getPreferenceString(StringEncrypter.getString(2131100081), StringEncrypter.getString(2131100071));
                        if (preferenceString.length() > 0) {
                            // 86400000 ms is 24 hours: a timestamp stored 25 hours ago gives
                            // 90000000, so the pending state is dropped, item 8 saved and dialog 2
                            // shown.
                            if (System.currentTimeMillis() - Long.parseLong(preferenceString) > 86400000L) {
                                Log.d("Solsatra", "BokuIABActivity.jpp: 342 : Timmer ends, clearing pending status");
                                InAppBilling.saveLastItem(8);
                                InAppBilling.mPurchaseState = 0;
                                InAppBilling.clear();
                                BokuIABActivity.ShowDialog(2);
                                BokuIABActivity.sendingNotification = false;
                                done = true;
                            }
                            else {
                                Log.d("Solsatra", "BokuIABActivity.jpp: 352 : DELAY_BETWEEN_PENDING_RETRYS[pendingRetry] = " + BokuIABActivity.pendingRetryDelays[pendingRetry]);
                                retryPending = true;
                            }
                        }
                        else {
                            // With no timestamp both flags stay false, so the notification is
                            // resent after 60 seconds.
                            Log.d("Solsatra", "BokuIABActivity.jpp: 362 : no time information found");
                        }
                    }
                }
                else if (XPlayer.getLastErrorCode() == 0 || XPlayer.getLastErrorCode() == 13) {
                    // Once a response was accepted the task ends, even if the steps below fail
                    done = true;
                    BokuIABActivity.sendingNotification = false;
                    // Code 0 saves item 7 and reports result 0; code 13 saves item 8 and reports
                    // result 2.
                    InAppBilling.saveLastItem((XPlayer.getLastErrorCode() == 0) ? 7 : 8);
                    InAppBilling.clear();
                    final Bundle bundle = new Bundle();
                    bundle.putInt(InAppBilling.getString(0, 34), 2);
                    // Missing fields are stored as null byte arrays rather than left out of the
                    // Bundle.
                    bundle.putByteArray(InAppBilling.getString(0, 38), (InAppBilling.mItemId != null) ? InAppBilling.mItemId.getBytes() : null);
                    bundle.putByteArray(InAppBilling.getString(0, 39), (InAppBilling.mItemInfo != null) ? InAppBilling.mItemInfo.getBytes() : null);
                    bundle.putByteArray(InAppBilling.getString(0, 42), (InAppBilling.mCharRegion != null) ? InAppBilling.mCharRegion.getBytes() : null);
                    bundle.putByteArray(InAppBilling.getString(0, 40), (InAppBilling.mCharId != null) ? InAppBilling.mCharId.getBytes() : null);
                    bundle.putInt(InAppBilling.getString(0, 36), 0);
                    bundle.putInt(InAppBilling.getString(0, 35), (XPlayer.getLastErrorCode() == 0) ? 0 : 2);
                    SUtils.getLManager().SaveUserPaymentType(0);
                    try {
                        // The invoke target is null, so the reflected method must be static and
                        // take a single Bundle.
                        Class.forName(InAppBilling.getString(5, 129)).getMethod(InAppBilling.getString(0, 140), Bundle.class).invoke(null, bundle);
                    }
                    catch (Exception ex2) {
                        Log.e("Solsatra", "BokuIABActivity.jpp: 399 : D: Error invoking reflex method " + ex2.getMessage());
                    }
                    // For code 13 dialog 2 is always shown; dialog 0 for code 0 is skipped only
                    // when mHideSuccessDialog is set.
                    if (!InAppBilling.mHideSuccessDialog || XPlayer.getLastErrorCode() != 0) {
                        BokuIABActivity.ShowDialog((XPlayer.getLastErrorCode() == 0) ? 0 : 2);
                    }
                }
                else {
                    // done stays false here, so the notification is resent after the 60-second
                    // sleep.
                    Log.e("Solsatra", "BokuIABActivity.jpp: 411 : Response Confirmation Fail");
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                Log.d("Solsatra", "BokuIABActivity.jpp: 418 : No internet avaliable");
            }
            if (retryPending) {
                // A pending purchase is retried after its own delay instead of the regular one
                try {
                    Thread.sleep(BokuIABActivity.pendingRetryDelays[pendingRetry]);
                }
                catch (Exception ex) {}
                // Indices run 0, 1, 2, 3, 3, 3, so later pending retries reuse the last delay.
                int next = pendingRetry + 1;
                if (next == 4) {
                    next--;
                }
                pendingRetry = next;
                continue;
            }
            try {
                Thread.sleep(60000L);
            }
            catch (Exception ex) {}
        } while (!done);
        Looper.loop();
    }
}
