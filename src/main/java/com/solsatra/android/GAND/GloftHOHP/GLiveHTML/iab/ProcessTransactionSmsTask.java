/*
 * Runs one SMS purchase in three phases that must happen in order. It first obtains a token
 * through GLOFTHelper.xPlayer, then sends an SMS carrying that token, then polls with
 * check-billing requests until the result is settled. Every failure path calls
 * helper.notifyResult(5, itemId). Success is instead reported as a Bundle sent to nativeSendDataV1
 * with key 35 set to 0, where the dialog listeners send 1. All waiting blocks the current thread
 * with sleeps and spins, so run belongs on a worker thread.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;

final class ProcessTransactionSmsTask implements Runnable {
    final GLOFTHelper helper;
    /**
     * Used only for notifyResult: the SMS and the success Bundle both take GLOFTHelper.GetItemId()
     * instead.
     */
    final String      itemId;
    
    ProcessTransactionSmsTask(final GLOFTHelper helper, final String itemId) {
        super();
        this.helper = helper;
        this.itemId = itemId;
    }
    
    @Override
    public final void run() {
        // Group index passed to InAppBilling.getString. The calls below that pass a literal 0 use
        // the same group.
        final int stringGroup = 0;
        // An exception escaping the phases below is swallowed by the outer catch, with no log and
        // no notifyResult.
        try {
            Log.d("Solsatra",
                    "GLOFTHelper.jpp: 388 : ProcessTransactionSMS Started");
            final String token = "";
            final boolean got_token = false;
            // Counts token attempts from 1 to 3, and is raised only by an error response.
            int current_token_attempt = 1;
            Log.d("Solsatra",
                    "GLOFTHelper.jpp: 405 : Waiting for Ecommerce Token");
            String receivedToken = token;
            boolean gotToken = got_token;
            // Example: errors on attempts 1, 2 and 3 raise the counter to 4. notifyResult(5) fires
            // once, on the third failure, and the loop exits with gotToken false, so no SMS is
            // sent.
            while (!gotToken && current_token_attempt <= 3) {
                GLOFTHelper.xPlayer.sendPSMSTokenRequest(GLOFTHelper.contentId);
                Log.d("Solsatra",
                        "GLOFTHelper.jpp: 410 : Waiting for token response on attempt: "
                                + current_token_attempt);
                // Blocks, sleeping 50 ms between checks, until handlePSMSTokenResponse returns
                // true. This wait has no cap, and the empty catch ignores interruption.
                while (!GLOFTHelper.xPlayer.handlePSMSTokenResponse()) {
                    try {
                        Thread.sleep(50L);
                    } catch (final Exception ex) {
                    }
                }
                // A nonzero code counts as a failed attempt and is followed by a 2 s pause before
                // the next request.
                if (XPlayer.getLastErrorCode() != 0) {
                    try {
                        Thread.sleep(2000L);
                    } catch (final Exception ex2) {
                    }
                    if (++current_token_attempt > 3) {
                        Log.d("Solsatra",
                                "GLOFTHelper.jpp: 427 : MAX TOKEN attempts reached (current_token_attempt="
                                        + current_token_attempt
                                        + ", finished with error!");
                        Log.d("Solsatra",
                                "GLOFTHelper.jpp: 428 : XPlayer.getLastErrorCode()="
                                        + XPlayer.getLastErrorCode());
                        this.helper.notifyResult(5, this.itemId);
                    }
                    // Skips the token assignment, and the loop condition stops further requests
                    // once the counter passes 3.
                    continue;
                }
                Log.d("Solsatra",
                        "GLOFTHelper.jpp: 434 : XPlayer.getLastErrorCode()="
                                + XPlayer.getLastErrorCode());
                // After a zero code, the token is read from XPlayer.getLastErrorCodeString(). Both
                // the SMS and every check-billing request reuse it.
                receivedToken = XPlayer.getLastErrorCodeString();
                gotToken = true;
            }
            final String got_tokenStr = receivedToken;
            Log.d("Solsatra",
                    "GLOFTHelper.jpp: 441 : Finished with got_token="
                            + gotToken);
            // Without a token nothing more happens, because the failure was already reported
            // inside the loop.
            if (gotToken) {
                final SMS sMS = new SMS(GLOFTHelper.context);
                // Completion and failure are then read from static methods on SMS, not from this
                // instance.
                sMS.send(GLOFTHelper.GetItemId(), got_tokenStr);
                Log.d("Solsatra",
                        "GLOFTHelper.jpp: 448 : Sending SMS STARTED");
                // Spins without sleeping until the send completes or reports failure.
                while (!SMS.isCompleted()) {
                    if (SMS.isFail()) {
                        break;
                    }
                }
                // A failed send is reported once, and the check-billing phase is skipped.
                if (SMS.isFail()) {
                    this.helper.notifyResult(5, this.itemId);
                } else {
                    // Allows up to 5 check-billing rounds. current_attempt rises only on the
                    // GetResultValue(2) result, so other outcomes use up no attempts.
                    int current_attempt = 1;
                    boolean waiting = true;
                    while (waiting && current_attempt <= 5) {
                        Log.d("Solsatra",
                                "GLOFTHelper.jpp: 459 : Waiting for checkbilling response on attempt: "
                                        + current_attempt);
                        GLOFTHelper.xPlayer.sendCheckBillingRequest(GLOFTHelper.contentId, got_tokenStr);
                        // Polls every 50 ms, with no limit, like the token phase, here on
                        // handlePSMSPurchaseResponse.
                        while (!GLOFTHelper.xPlayer.handlePSMSPurchaseResponse()) {
                            try {
                                Thread.sleep(50L);
                            } catch (final Exception ex3) {
                            }
                        }
                        Log.d("Solsatra",
                                "GLOFTHelper.jpp: 470 : Response Received for checkbilling on attempt: "
                                        + current_attempt);
                        // Any code other than 0 or -100 is final: after a 2 s pause the purchase
                        // is reported failed and no retry is made.
                        if (XPlayer.getLastErrorCode() != 0 && XPlayer.getLastErrorCode() != -100) {
                            Log.d("Solsatra",
                                    "GLOFTHelper.jpp: 475 : FAILURE RECEIVED finished with error!");
                            try {
                                Thread.sleep(2000L);
                            } catch (final Exception ex4) {
                            }
                            this.helper.notifyResult(5, this.itemId);
                            waiting = false;
                        } else {
                            // -100: ask again without counting an attempt
                            if (XPlayer.getLastErrorCode() == -100) {
                                // The check request is then sent again at once, with no pause, for
                                // as long as -100 keeps returning.
                                continue;
                            }
                            // With a zero code there are three outcomes. GetResultValue(2)
                            // retries, and GetResultValue(0) or (1) succeeds. Any other string
                            // falls through both branches and re-sends immediately without
                            // counting an attempt.
                            if (XPlayer.getLastErrorCodeString().equals(
                                    XPlayer.GetResultValue(2))) {
                                Log.d("Solsatra",
                                        "GLOFTHelper.jpp: 486 : Retry due PENDING");
                                // Example: five GetResultValue(2) results raise the counter to 6,
                                // and notifyResult(5) fires once. The 2 s sleep below still runs
                                // before the loop ends.
                                if (++current_attempt > 5) {
                                    Log.d("Solsatra",
                                            "GLOFTHelper.jpp: 490 : MAX attempts reached (current_attempt="
                                                    + current_attempt
                                                    + ", finished with error!");
                                    this.helper.notifyResult(5, this.itemId);
                                    waiting = false;
                                }
                                try {
                                    Thread.sleep(2000L);
                                } catch (final Exception ex5) {
                                }
                            } else if (XPlayer.getLastErrorCodeString().equals(
                                    XPlayer.GetResultValue(0))
                                    || XPlayer.getLastErrorCodeString()
                                            .equals(
                                                    XPlayer.GetResultValue(1))) {
                                Log.d("Solsatra",
                                        "GLOFTHelper.jpp: 501 : Finished with SUCCESS");
                                // Same key layout the dialog listeners send, except key 35, which
                                // is 0 here.
                                final Bundle localBundle = new Bundle();
                                localBundle.putInt(InAppBilling.getString(stringGroup, 34), 2);
                                localBundle
                                        .putByteArray(
                                                InAppBilling.getString(
                                                        0,
                                                        38),
                                                GLOFTHelper
                                                        .GetItemId() != null ? GLOFTHelper
                                                        .GetItemId().getBytes()
                                                        : null);
                                localBundle.putByteArray(
                                        InAppBilling.getString(stringGroup, 39),
                                        GLOFTHelper.contentId != null ? GLOFTHelper.contentId
                                                .getBytes() : null);
                                localBundle.putByteArray(
                                        InAppBilling.getString(stringGroup, 42),
                                        InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion
                                                .getBytes() : null);
                                localBundle
                                        .putByteArray(
                                                InAppBilling.getString(
                                                        0,
                                                        40),
                                                InAppBilling.mCharId != null ? InAppBilling.mCharId
                                                        .getBytes() : null);
                                localBundle.putInt(InAppBilling.getString(stringGroup, 36), 1);
                                localBundle.putInt(InAppBilling.getString(stringGroup, 35), 0);
                                SUtils.getLManager();
                                // Payment type 0 is saved before the native call, so it is stored
                                // even if that call fails.
                                LManager.SaveUserPaymentType(0);
                                try {
                                    // A failed lookup or invoke is only logged. waiting is still
                                    // cleared below, so the task ends with neither a native report
                                    // nor notifyResult.
                                    final Class localClass = Class
                                            .forName(InAppBilling
                                                    .getString(5, 129));
                                    final Method localMethod = localClass
                                            .getMethod(
                                                    "nativeSendDataV1",
                                                    new Class[] { Bundle.class });
                                    localMethod.invoke(null,
                                            new Object[] { localBundle });
                                } catch (final Exception localException) {
                                    Log.e("Solsatra",
                                            "GLOFTHelper.jpp: 524 : A: Error invoking reflex method "
                                                    + localException
                                                            .getMessage());
                                }
                                // Ends the loop after success.
                                waiting = false;
                            }
                        }
                    }
                }
            }
        } catch (final Exception ex6) {
        }
    }
}
