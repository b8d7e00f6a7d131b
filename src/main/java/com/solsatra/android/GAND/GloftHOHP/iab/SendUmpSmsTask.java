/*
 * Runs one SMS purchase in the background. It sends the SMS, records the pending transaction, then
 * polls the billing server through XPlayer for the result. Each outcome posts a dialog-closing
 * Runnable to the UI thread and reports a result code to the helper. An exception anywhere ends
 * the task without any report.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.Game;

final class SendUmpSmsTask implements Runnable {
    final GLOFTHelper helper;
    final String itemKey;

    SendUmpSmsTask(GLOFTHelper helper, String str) {
        this.helper = helper;
        this.itemKey = str;
    }

    @Override
    public final void run() {
        try {
            Log.d("AppLog", "GLOFTHelper.jpp: 2263 : SendUMP_SMS2 Started");
            // The static SMS completion and failure flags are polled below, so this send must be
            // the only one in flight.
            SMS sms = new SMS(GLOFTHelper.smsContext);
            GLOFTHelper.GetItemId();
            GLOFTHelper.getSMS_TID();
            sms.send(2);
            Log.d("AppLog", "GLOFTHelper.jpp: 2280 : SendUMPR3PurchaseMessage STARTED");
            // Wait until the SMS has either been sent or failed
            while (!SMS.isCompleted() && !SMS.isFail()) {
            }
            Log.d("AppLog", "GLOFTHelper.jpp: 2282 : SendUMPR3PurchaseMessage FINISHED");
            // Code 5 is the failure result, also sent after retries run out and when the server
            // reports failure.
            if (SMS.isFail()) {
                Game.getActivityContext().runOnUiThread(new DismissDialogOnSmsFail(this));
                this.helper.notifyPurchaseResult(5, this.itemKey);
                return;
            }
            // The item and transaction are saved before the result is known. Both failure paths
            // later overwrite this with saveLastItem(8) and clear().
            InAppBilling.mItemUid = GLOFTHelper.billingItemCode;
            InAppBilling.saveLastItem(4);
            InAppBilling.transactionId = GLOFTHelper.getSMS_TID();
            InAppBilling.save(4);
            // Up to six result requests are made. Only a pending reply advances current_attempt.
            // export drops to false on success, on failure, or once the attempts are used up.
            int current_attempt = 1;
            boolean export = true;
            while (export && current_attempt <= 6) {
                Log.d("AppLog", "GLOFTHelper.jpp: 2307 : Waiting for ump_get_billing_result response on attempt: " + current_attempt);
                GLOFTHelper.xPlayer.sendUMPR3GetBillingResultRequest(GLOFTHelper.getSMS_TID());
                // Polls every 50 ms with no timeout until XPlayer has handled a response.
                while (!GLOFTHelper.xPlayer.handleUMPR3BillingResultResponse()) {
                    try {
                        Thread.sleep(50);
                    } catch (Exception e) {
                    }
                }
                Log.d("AppLog", "GLOFTHelper.jpp: 2318 : Response Received for ump_get_billing_result on attempt: " + current_attempt);
                Log.d("AppLog", "GLOFTHelper.jpp: 2319 : XPlayer.getLastErrorCodeString()= " + XPlayer.getLastErrorCodeString());
                // Any other error code is treated as failure. If this test passes but neither
                // inner branch matches, export stays true and current_attempt is unchanged, so the
                // same request is sent again.
                if (XPlayer.getLastErrorCode() == 0 || XPlayer.getLastErrorCode() == -100 || XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(2))) {
                    if (XPlayer.getLastErrorCode() != -100 && XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(2))) {
                        Log.d("AppLog", "GLOFTHelper.jpp: 2346 : Retry due PENDING");
                        current_attempt++;
                        // After the sixth pending reply current_attempt becomes 7, so the purchase
                        // is abandoned. The 5 s sleep below still runs before the loop exits.
                        if (current_attempt > 6) {
                            Log.d("AppLog", "GLOFTHelper.jpp: 2350 : MAX attempts reached (current_attempt=" + current_attempt + ", finished with error!");
                            Game.getActivityContext().runOnUiThread(new DismissDialogOnMaxAttempts(this));
                            InAppBilling.saveLastItem(8);
                            InAppBilling.clear();
                            this.helper.notifyPurchaseResult(5, this.itemKey);
                            export = false;
                        }
                        try {
                            Thread.sleep(5000);
                        } catch (Exception e2) {
                        }
                    } else if (XPlayer.getLastErrorCode() != -100 && XPlayer.getLastErrorCodeString().equals("T7WxMl1MuYnllpIJnNJtoFD1ENkvNoVcrGXq7CvZ1Oo=")) {
                        // Reached when the reply matches the fixed success string. Code 16 tells
                        // the helper the purchase succeeded.
                        Log.d("AppLog", "GLOFTHelper.jpp: 2371 : Finished with SUCCESS");
                        Game.getActivityContext().runOnUiThread(new DismissDialogTask(this));
                        this.helper.notifyPurchaseResult(16, this.itemKey);
                        export = false;
                    }
                } else {
                    Log.d("AppLog", "GLOFTHelper.jpp: 2324 : FAILURE RECEIVED finished with error!");
                    // The 5 s wait runs before the dialog is dismissed and the failure is
                    // reported.
                    try {
                        Thread.sleep(5000);
                    } catch (Exception e3) {
                    }
                    Game.getActivityContext().runOnUiThread(new DismissDialogOnFailure(this));
                    InAppBilling.saveLastItem(8);
                    InAppBilling.clear();
                    this.helper.notifyPurchaseResult(5, this.itemKey);
                    export = false;
                }
            }
        } catch (Exception e4) {
        }
    }
}
