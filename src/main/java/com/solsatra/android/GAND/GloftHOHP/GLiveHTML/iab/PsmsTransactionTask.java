/*
 * Runs a full premium-SMS purchase on a worker thread in three phases that share one token string.
 * It first asks the server for a token, up to three tries. It then sends an SMS carrying the item
 * id and that token and waits for it to complete or fail. Finally it polls check-billing until
 * success, failure or a fourth pending answer. A phase that ends badly reports a result code
 * through helper.notifyResult and skips the later phases, and success or a final pending answer is
 * also reported through a reflected nativeSendDataV1 call.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;

final class PsmsTransactionTask implements Runnable {
    final GLOFTHelper helper;
    final String payload;

    PsmsTransactionTask(final GLOFTHelper helper, final String payload) {
        this.helper = helper;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Any exception thrown anywhere ends the task silently, with no result reported.
        try {
            // i is the keep-polling flag for the check-billing phase; it is cleared on SMS failure
            // and on every final outcome.
            int i = 1;
            Log.d("Solsatra", "GLOFTHelper.jpp: 630 : ProcessTransactionPSMS Started");
            Log.d("Solsatra", "GLOFTHelper.jpp: 647 : Waiting for Ecommerce Token");
            // Holds the token: on a successful token response the server's result string is kept
            // here and used for the SMS and every later request.
            String lastErrorCodeString = "";
            int n = 1;
            boolean gotToken = false;
            // n counts token tries from 1. Errors on tries 1, 2 and 3 raise it to 4, which reports
            // result 5 with the payload and ends the loop with gotToken still false.
            while (!gotToken && n <= 3) {
                GLOFTHelper.xPlayer.sendPSMSTokenRequest(GLOFTHelper.contentId);
                Log.d("Solsatra", "GLOFTHelper.jpp: 652 : Waiting for token response on attempt: " + n);
                while (!GLOFTHelper.xPlayer.handlePSMSTokenResponse()) {
                    try {
                        Thread.sleep(50L);
                    }
                    catch (final Exception ex) {}
                }
                // A nonzero code waits 2 s before the next token request.
                if (XPlayer.getLastErrorCode() != 0) {
                    try {
                        Thread.sleep(2000L);
                    }
                    catch (Exception ex) {}
                    if (++n > 3) {
                        Log.d("Solsatra", "GLOFTHelper.jpp: 669 : MAX TOKEN attempts reached (current_token_attempt=" + n + ", finished with error!");
                        Log.d("Solsatra", "GLOFTHelper.jpp: 670 : XPlayer.getLastErrorCode()=" + XPlayer.getLastErrorCode());
                        helper.notifyResult(5, this.payload);
                    }
                    continue;
                }
                Log.d("Solsatra", "GLOFTHelper.jpp: 676 : XPlayer.getLastErrorCode()=" + XPlayer.getLastErrorCode());
                lastErrorCodeString = XPlayer.getLastErrorCodeString();
                gotToken = true;
            }
            Log.d("Solsatra", "GLOFTHelper.jpp: 683 : Finished with got_token=" + gotToken);
            if (gotToken) {
                // The SMS is sent with the item id and the token; completion is learned only by
                // polling the static SMS.isCompleted and SMS.isFail flags every 10 ms.
                new SMS(GLOFTHelper.context).send(GLOFTHelper.GetItemId(), lastErrorCodeString);
                Log.d("Solsatra", "GLOFTHelper.jpp: 690 : Sending SMS STARTED");
                while (!SMS.isCompleted() && !SMS.isFail()) {
                    try {
                        Thread.sleep(10L);
                    }
                    catch (Exception ex) {}
                }
                // SMS failure reports result 13 and skips the check-billing phase, leaving the
                // token unsaved.
                if (SMS.isFail()) {
                    helper.notifyResult(13, this.payload);
                    i = 0;
                }
                else {
                    // On SMS success the token is stored in InAppBilling and saved, and the last
                    // item state is set to 3, before polling for the charge.
                    InAppBilling.mToken = lastErrorCodeString;
                    InAppBilling.save(3);
                    InAppBilling.saveLastItem(3);
                }
                int n3 = 1;
                String lastErrorCodeString2 = null;
                // n3 counts pending answers from 1. Pending on tries 1 to 3 raises it to 4, and a
                // fourth pending answer raises it to 5, which ends the phase.
                while (i != 0 && n3 <= 4) {
                    Log.d("Solsatra", "GLOFTHelper.jpp: 708 : Waiting for checkbilling response on attempt: " + n3);
                    // Each check-billing request sends the token; the payload is used only for
                    // notifyResult.
                    GLOFTHelper.xPlayer.sendCheckBillingRequest(GLOFTHelper.contentId, lastErrorCodeString);
                    while (!GLOFTHelper.xPlayer.handlePSMSPurchaseResponse()) {
                        try {
                            Thread.sleep(50L);
                        }
                        catch (Exception ex) {}
                    }
                    Log.d("Solsatra", "GLOFTHelper.jpp: 719 : Response Received for checkbilling on attempt: " + n3);
                    // Code 0 means a readable answer; -100 sends the same request again at once
                    // without counting a try; any other code is a failure.
                    if (XPlayer.getLastErrorCode() == 0 || XPlayer.getLastErrorCode() == -100) {
                        if (XPlayer.getLastErrorCode() == -100) {
                            continue;
                        }
                        lastErrorCodeString2 = XPlayer.getLastErrorCodeString();
                        // Result value 2 is a pending answer, retried after 3 s.
                        if (lastErrorCodeString2.equals(XPlayer.GetResultValue(2))) {
                            Log.d("Solsatra", "GLOFTHelper.jpp: 738 : Retry due PENDING");
                            if (++n3 > 4) {
                                Log.d("Solsatra", "GLOFTHelper.jpp: 742 : MAX attempts reached (current_attempt=" + n3 + ", finished with error!");
                                // After the last pending answer it reports result 12, sends a
                                // report, hands the token to handlePendingToken and clears i. The
                                // 3 s sleep below still runs once before the loop exits.
                                helper.notifyResult(12, this.payload);
                                final Bundle bundle = new Bundle();
                                // The report bundle holds the item id, contentId, region and char
                                // id as bytes, with null wherever a value is null.
                                bundle.putInt(InAppBilling.getString(0, 34), 2);
                                byte[] bytes;
                                if (GLOFTHelper.GetItemId() != null) {
                                    bytes = GLOFTHelper.GetItemId().getBytes();
                                }
                                else {
                                    bytes = null;
                                }
                                bundle.putByteArray(InAppBilling.getString(0, 38), bytes);
                                byte[] bytes2;
                                if (GLOFTHelper.contentId != null) {
                                    bytes2 = GLOFTHelper.contentId.getBytes();
                                }
                                else {
                                    bytes2 = null;
                                }
                                bundle.putByteArray(InAppBilling.getString(0, 39), bytes2);
                                byte[] bytes3;
                                if (InAppBilling.mCharRegion != null) {
                                    bytes3 = InAppBilling.mCharRegion.getBytes();
                                }
                                else {
                                    bytes3 = null;
                                }
                                bundle.putByteArray(InAppBilling.getString(0, 42), bytes3);
                                byte[] bytes4;
                                if (InAppBilling.mCharId != null) {
                                    bytes4 = InAppBilling.mCharId.getBytes();
                                }
                                else {
                                    bytes4 = null;
                                }
                                bundle.putByteArray(InAppBilling.getString(0, 40), bytes4);
                                bundle.putInt(InAppBilling.getString(0, 36), 0);
                                // The ints from getString(0, 36) and getString(0, 35) are 0 and 3
                                // for this pending outcome, against 1 and 0 on success.
                                bundle.putInt(InAppBilling.getString(0, 35), 3);
                                try {
                                    Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", Bundle.class).invoke(null, bundle);
                                }
                                catch (Exception ex) {
                                    Log.e("Solsatra", "GLOFTHelper.jpp: 762 : A: Error invoking reflex method " + ex.getMessage());
                                }
                                helper.handlePendingToken(lastErrorCodeString);
                                i = 0;
                            }
                            try {
                                Thread.sleep(3000L);
                            }
                            catch (Exception ex) {}
                            continue;
                        }
                        else if (XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(0)) || XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(1)) || GLOFTHelper.getSMSResult().equals(XPlayer.GetResultValue(0))) {
                            if (GLOFTHelper.getSMSResult().equals(XPlayer.GetResultValue(0))) {
                                helper.confirmSMSResult();
                            }
                            Log.d("Solsatra", "GLOFTHelper.jpp: 781 : Finished with SUCCESS");
                            InAppBilling.saveLastItem(7);
                            InAppBilling.clear();
                            GLOFTHelper.setSMSResult("");
                            final Bundle bundle2 = new Bundle();
                            bundle2.putInt(InAppBilling.getString(0, 34), 2);
                            byte[] bytes5;
                            if (GLOFTHelper.GetItemId() != null) {
                                bytes5 = GLOFTHelper.GetItemId().getBytes();
                            }
                            else {
                                bytes5 = null;
                            }
                            bundle2.putByteArray(InAppBilling.getString(0, 38), bytes5);
                            byte[] bytes6;
                            if (GLOFTHelper.contentId != null) {
                                bytes6 = GLOFTHelper.contentId.getBytes();
                            }
                            else {
                                bytes6 = null;
                            }
                            bundle2.putByteArray(InAppBilling.getString(0, 39), bytes6);
                            byte[] bytes7;
                            if (InAppBilling.mCharRegion != null) {
                                bytes7 = InAppBilling.mCharRegion.getBytes();
                            }
                            else {
                                bytes7 = null;
                            }
                            bundle2.putByteArray(InAppBilling.getString(0, 42), bytes7);
                            byte[] bytes8;
                            if (InAppBilling.mCharId != null) {
                                bytes8 = InAppBilling.mCharId.getBytes();
                            }
                            else {
                                bytes8 = null;
                            }
                            bundle2.putByteArray(InAppBilling.getString(0, 40), bytes8);
                            bundle2.putInt(InAppBilling.getString(0, 36), 1);
                            bundle2.putInt(InAppBilling.getString(0, 35), 0);
                            SUtils.getLManager();
                            LManager.SaveUserPaymentType(0);
                            try {
                                Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", Bundle.class).invoke(null, bundle2);
                                // i is cleared whether or not the reflected call succeeds, so the
                                // phase ends after one success report.
                                i = 0;
                            }
                            catch (Exception ex) {
                                Log.e("Solsatra", "GLOFTHelper.jpp: 806 : A: Error invoking reflex method " + ex.getMessage());
                                i = 0;
                            }
                        }
                    }
                    else {
                        // On failure, after 2 s it saves last item state 8, drops the pending
                        // status, clears stored data and reports result 13.
                        Log.d("Solsatra", "GLOFTHelper.jpp: 724 : FAILURE RECEIVED finished with error!");
                        try {
                            Thread.sleep(2000L);
                        }
                        catch (Exception ex) {}
                        InAppBilling.saveLastItem(8);
                        InAppBilling.mPendingStatus = 0;
                        InAppBilling.clear();
                        helper.notifyResult(13, this.payload);
                        i = 0;
                    }
                }
            }
        }
        catch (Exception ex) {}
    }
}
