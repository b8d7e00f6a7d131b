/*
 * Polls the server on a worker thread for the outcome of an earlier premium-SMS purchase until it
 * settles. Each pass sends a check-billing request with contentId and the payload and busy-waits
 * for the response. It then reports success, gives up, or waits and asks again. pendingInProgress
 * stays true for the whole loop and is cleared only where finished is set. Passes normally repeat
 * after 60 s; a still-pending answer within a day of the stored time waits the next entry of
 * GLOFTHelper.pendingRetryDelays instead.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.StringEncrypter;

final class PsmsPurchaseTask implements Runnable {
    final GLOFTHelper helper;
    final String payload;

    @Override
    public final void run() {
        // n indexes pendingRetryDelays; it is never reset between passes and stops at 5.
        int n = 0;
        GLOFTHelper.pendingInProgress = true;
        boolean finished = false;
        do {
            boolean retryPending = false;
            try {
                Log.i("Solsatra", "GLOFTHelper.jpp: 866 : sendPSMSPurchaseRequest for: InAppBilling.mCharId: " + InAppBilling.mCharId + " InAppBilling.mCharRegion: " + InAppBilling.mCharRegion);
                GLOFTHelper.xPlayer.sendCheckBillingRequest(GLOFTHelper.contentId, payload);
                // bufferDelay starts at 0, so the first wait logs at once and later waits log at
                // most every 1.5 s.
                long bufferDelay = 0L;
                while (!GLOFTHelper.xPlayer.handlePSMSPurchaseResponse()) {
                    try {
                        Thread.sleep(50L);
                    }
                    catch (Exception ex) {}
                    if (System.currentTimeMillis() - bufferDelay > 1500L) {
                        Log.d("Solsatra", "GLOFTHelper.jpp: 879 : [sendPSMSPurchaseRequest]Waiting for response");
                        bufferDelay = System.currentTimeMillis();
                    }
                }
                // -100 is not treated as an outcome: after a short pause the pass falls through to
                // the 60 s wait and asks again.
                if (XPlayer.getLastErrorCode() == -100) {
                    try {
                        Thread.sleep(50L);
                    }
                    catch (Exception ex) {}
                }
                else if (!XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(0)) && !XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(1)) && !GLOFTHelper.getSMSResult().equals(XPlayer.GetResultValue(0))) {
                    // Only status 3 with result value 2 is handled as pending. Any other nonzero
                    // code ends the task, while code 0 with an unmatched result just waits 60 s.
                    if (InAppBilling.mPendingStatus == 3 && XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(2))) {
                        // With no internet, or with no stored time, the pass falls through to the
                        // 60 s wait.
                        if (InAppBilling.IsInternetAvaliable()) {
                            final String preferenceString = SUtils.getPreferenceString(StringEncrypter.getString(2131100081), StringEncrypter.getString(2131100071));
                            if (preferenceString.length() > 0) {
                                // The stored value is compared with currentTimeMillis as epoch
                                // milliseconds, and the pending state is dropped once more than
                                // 86,400,000 ms have passed. For example, a stored 1,000 and a
                                // current 86,401,001 gives up. A non-numeric value throws into the
                                // catch below.
                                if (System.currentTimeMillis() - Long.parseLong(preferenceString) > 86400000L) {
                                    Log.d("Solsatra", "GLOFTHelper.jpp: 939 : Timmer ends, clearing pending status");
                                    // Giving up saves last item state 8, clears the pending status
                                    // and stored billing data, and reports result 13 for the
                                    // current item.
                                    InAppBilling.saveLastItem(8);
                                    InAppBilling.mPendingStatus = 0;
                                    InAppBilling.clear();
                                    helper.notifyResult(13, GLOFTHelper.GetItemId());
                                    GLOFTHelper.pendingInProgress = false;
                                    finished = true;
                                }
                                else {
                                    Log.d("Solsatra", "GLOFTHelper.jpp: 949 : DELAY_BETWEEN_PENDING_RETRYS[pendingRetry] = " + GLOFTHelper.pendingRetryDelays[n]);
                                    retryPending = true;
                                }
                            }
                            else {
                                Log.d("Solsatra", "GLOFTHelper.jpp: 959 : no time information found");
                            }
                        }
                    }
                    else if (XPlayer.getLastErrorCode() != 0) {
                        Log.d("Solsatra", "GLOFTHelper.jpp: 965 : Timmer ends, clearing pending status");
                        InAppBilling.saveLastItem(8);
                        InAppBilling.mPendingStatus = 0;
                        InAppBilling.clear();
                        helper.notifyResult(13, GLOFTHelper.GetItemId());
                        GLOFTHelper.pendingInProgress = false;
                        finished = true;
                    }
                }
                else {
                    // The SMS result is confirmed before setSMSResult clears it below.
                    if (GLOFTHelper.getSMSResult().equals(XPlayer.GetResultValue(0))) {
                        helper.confirmSMSResult();
                    }
                    finished = true;
                    GLOFTHelper.pendingInProgress = false;
                    InAppBilling.saveLastItem(7);
                    InAppBilling.clear();
                    GLOFTHelper.setSMSResult("");
                    final Bundle bundle = new Bundle();
                    bundle.putInt(InAppBilling.getString(0, 34), 2);
                    byte[] bytes;
                    // This report fills keys 38 and 39 from mItemId and mItemInfo, not from the
                    // item id and transaction id used by the other reports.
                    if (InAppBilling.mItemId != null) {
                        bytes = InAppBilling.mItemId.getBytes();
                    }
                    else {
                        bytes = null;
                    }
                    bundle.putByteArray(InAppBilling.getString(0, 38), bytes);
                    byte[] bytes2;
                    if (InAppBilling.mItemInfo != null) {
                        bytes2 = InAppBilling.mItemInfo.getBytes();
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
                    // Both ints are 0 here; the transaction task's success report sends 1 and 0,
                    // and the cancel report sends 1 and 1.
                    bundle.putInt(InAppBilling.getString(0, 36), 0);
                    bundle.putInt(InAppBilling.getString(0, 35), 0);
                    SUtils.getLManager();
                    LManager.SaveUserPaymentType(0);
                    try {
                        // The report goes to a static nativeSendDataV1(Bundle) found by
                        // reflection; a failure is only logged, and the task still ends as
                        // finished.
                        Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", Bundle.class).invoke(null, bundle);
                    }
                    catch (Exception ex) {
                        Log.e("Solsatra", "GLOFTHelper.jpp: 923 : D: Error invoking reflex method " + ex.getMessage());
                    }
                }
            }
            catch (Exception ex) {
                // Any exception, from the network or from parsing, is logged and the pass falls
                // through to the 60 s wait, so the loop keeps going.
                ex.printStackTrace();
                Log.d("Solsatra", "GLOFTHelper.jpp: 977 : No internet avaliable");
            }
            if (retryPending) {
                // Still pending: wait the next retry delay and ask again without the long pause
                try {
                    Thread.sleep(GLOFTHelper.pendingRetryDelays[n]);
                }
                catch (Exception ex) {}
                n++;
                // After the sixth delay (index 5), every later pending retry reuses it, so
                // pendingRetryDelays needs at least six entries.
                if (n == 6) {
                    --n;
                }
                continue;
            }
            try {
                Thread.sleep(60000L);
            }
            catch (Exception ex) {}
        } while (!finished);
    }

    PsmsPurchaseTask(final GLOFTHelper helper, final String payload) {
        this.helper = helper;
        this.payload = payload;
    }
}
