/*
 * Worker-thread Runnable that runs an SMS purchase. It asks xPlayer for a transaction id for the
 * billing item code, up to three times. After the third failure it closes the progress dialog and
 * reports result 5. On success it stores the id and sends SMS 1, then waits for SMS to finish. It
 * reports 15 with the item id if the send succeeds, or 5 with smsText if it fails. Dialog
 * dismissal goes through runOnUiThread, because this code blocks its own thread while polling.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.Game;

final class SmsTransactionTask implements Runnable {
    final GLOFTHelper helper;

    /**
     * Passed back to notifyPurchaseResult with code 5 on either failure path.
     */
    final String smsText;

    SmsTransactionTask(GLOFTHelper helper, String s1) {
        this.helper = helper;
        smsText = s1;
    }

    public final void run() {
        try {
            Log.d("Solsatra", "GLOFTHelper.jpp: 2133 : SendUMP_SMS1 Started");
            boolean bFinished = false;
            int current_attempt = 1;
            Log.d("Solsatra", "GLOFTHelper.jpp: 2149 : Waiting for Transaction ID...");
            do {
                // Loop exit: set after a finished send, or once current_attempt passes 3. Trace:
                // attempt 1 fails, then 2, then 3 fails and becomes 4, which reports failure, and
                // this check then breaks, so at most three requests are sent.
                if (bFinished || current_attempt > 3) {
                    break;
                }
                GLOFTHelper.xPlayer.sendUMPR3TIDRequest(GLOFTHelper.billingItemCode);
                Log.d("Solsatra", "GLOFTHelper.jpp: 2154 : Waiting for Transaction ID response on attempt: " + current_attempt);
                // Polls every 50 ms with no time limit until the response has been handled;
                // interrupts are swallowed and polling goes on.
                while (!GLOFTHelper.xPlayer.handleUMPR3TIDResponse()) {
                    try {
                        Thread.sleep(50L);
                    } catch (Exception e) {
                    }
                }

                // A non-zero error code counts as a failed attempt; the task waits 2 seconds
                // before the next request.
                if (XPlayer.getLastErrorCode() != 0) {
                    try {
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                    }
                    current_attempt++;
                    // Failure is reported only once, when the counter first passes 3; the loop
                    // check then ends the task.
                    if (current_attempt > 3) {
                        Log.d("Solsatra", "GLOFTHelper.jpp: 2171 : MAX TRANSACTION ID attempts reached (current_attempt=" + current_attempt + ", finished with error!");
                        Log.d("Solsatra", "GLOFTHelper.jpp: 2172 : XPlayer.getLastErrorCode()=" + XPlayer.getLastErrorCode());
                        final Runnable r1 = new SmsFailDismissTask(this);
                        Game.getActivityContext().runOnUiThread(r1);
                        helper.notifyPurchaseResult(5, smsText);
                    }
                } else {
                    Log.d("Solsatra", "GLOFTHelper.jpp: 2187 : XPlayer.getLastErrorCode()=" + XPlayer.getLastErrorCode());
                    // The transaction id comes from getLastErrorCodeString once the error code is
                    // 0.
                    GLOFTHelper.setSMS_TID(XPlayer.getLastErrorCodeString());
                    Log.d("Solsatra", "GLOFTHelper.jpp: 2190 : XPlayer.getUMPMO1()=" + XPlayer.getUMPMO1());
                    Log.d("Solsatra", "GLOFTHelper.jpp: 2191 : XPlayer.getUMPMO2()=" + XPlayer.getUMPMO2());
                    Log.d("Solsatra", "GLOFTHelper.jpp: 2193 : Finished / Is a valid Transaction ID? =" + true);
                    Log.d("Solsatra", "GLOFTHelper.jpp: 2194 : Transaction ID=" + GLOFTHelper.getSMS_TID());

                    // Only send(1) is shown to depend on the stored context; the GetItemId and
                    // getSMS_TID calls below discard their results.
                    SMS sms_helper = new SMS(GLOFTHelper.smsContext);
                    GLOFTHelper.GetItemId();
                    GLOFTHelper.getSMS_TID();
                    sms_helper.send(1);
                    Log.d("Solsatra", "GLOFTHelper.jpp: 2200 : Sending UMP R3 SMS1 STARTED");

                    boolean bSMSSendCompleted = false;
                    // Re-reads the SMS status flags without sleeping until one of them is set.
                    while (!bSMSSendCompleted) {
                        bSMSSendCompleted = SMS.isCompleted() || SMS.isFail();
                    }
                    // isFail is checked again after the wait, so a send that reports both
                    // completed and failed is handled as a failure.
                    if (SMS.isFail()) {
                        final Runnable r1 = new SmsErrorDismissTask(this);
                        Game.getActivityContext().runOnUiThread(r1);
                        helper.notifyPurchaseResult(5, smsText);
                    } else {
                        final Runnable r1 = new SmsSuccessDismissTask(this);
                        Game.getActivityContext().runOnUiThread(r1);
                        helper.notifyPurchaseResult(15, GLOFTHelper.GetItemId());
                    }
                    // Marks the task done whichever way the send ended, so no further transaction
                    // request is made.
                    bFinished = true;
                }
            } while (true);
        } catch (Exception e) {
        }
    }
}
