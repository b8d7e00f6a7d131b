/*
 * Runs one premium-SMS purchase off the UI thread in three stages: obtain an e-commerce token
 * through XPlayer, send the SMS with that token, then poll check-billing until the purchase
 * succeeds, fails or stays pending. Each XPlayer request is followed by a busy-wait on its handle
 * method, and results are read from XPlayer's static last-error fields. Outcomes are reported
 * through helper dialogs and a reflective nativeSendDataV1 bundle. A purchase still pending after
 * the last check is passed to helper.checkPendingPurchase, and any exception ends the task
 * silently.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;

final class PsmsTransactionTask
  implements Runnable
{
  final GLOFTHelper helper;
  final String itemCode;

  PsmsTransactionTask(GLOFTHelper paramGLOFTHelper, String paramString)
  {
    this.helper = paramGLOFTHelper;
    this.itemCode = paramString;
  }

  @Override
  public final void run()
  {
    try
    {
      // Controls the check-billing loop; it is cleared by a failed SMS, a failure code, success or
      // running out of pending retries.
      boolean checking = true;
      Log.d("GameStudio", "GLOFTHelper.jpp: 630 : ProcessTransactionPSMS Started");
      Log.d("GameStudio", "GLOFTHelper.jpp: 647 : Waiting for Ecommerce Token");
      String token = "";
      int tokenAttempt = 1;
      boolean gotToken = false;
      // Allows up to three token requests, and each nonzero error waits 2 s; the worst case is
      // three round trips plus 6 s of sleeping, then dialog 5.
      while ((!gotToken) && (tokenAttempt <= 3))
      {
        GLOFTHelper.xPlayer.sendPSMSTokenRequest(GLOFTHelper.billingItemCode);
        Log.d("GameStudio", "GLOFTHelper.jpp: 652 : Waiting for token response on attempt: " + tokenAttempt);
        while (!GLOFTHelper.xPlayer.handlePSMSTokenResponse())
        {
          try
          {
            Thread.sleep(50L);
          }
          catch (Exception localException)
          {
          }
        }
        if (XPlayer.getLastErrorCode() != 0)
        {
          try
          {
            Thread.sleep(2000L);
          }
          catch (Exception localException)
          {
          }
          tokenAttempt++;
          if (tokenAttempt > 3)
          {
            Log.d("GameStudio", "GLOFTHelper.jpp: 669 : MAX TOKEN attempts reached (current_token_attempt=" + tokenAttempt + ", finished with error!");
            Log.d("GameStudio", "GLOFTHelper.jpp: 670 : XPlayer.getLastErrorCode()=" + XPlayer.getLastErrorCode());
            this.helper.showDialog(5, this.itemCode);
          }
          continue;
        }
        Log.d("GameStudio", "GLOFTHelper.jpp: 676 : XPlayer.getLastErrorCode()=" + XPlayer.getLastErrorCode());
        // On a zero error code the token is read from getLastErrorCodeString, not from a separate
        // field.
        token = XPlayer.getLastErrorCodeString();
        gotToken = true;
      }
      Log.d("GameStudio", "GLOFTHelper.jpp: 683 : Finished with got_token=" + gotToken);
      if (gotToken)
      {
        // SMS completion is polled every 10 ms with no timeout, and the loop ends only when SMS
        // reports completed or failed.
        new SMS(GLOFTHelper.smsContext).send(GLOFTHelper.GetItemId(), token);
        Log.d("GameStudio", "GLOFTHelper.jpp: 690 : Sending SMS STARTED");
        while ((!SMS.isCompleted()) && (!SMS.isFail()))
        {
          try
          {
            Thread.sleep(10L);
          }
          catch (Exception localException)
          {
          }
        }
        int attempt;
        if (SMS.isFail())
        {
          this.helper.showDialog(13, this.itemCode);
          attempt = 1;
          checking = false;
        }
        else
        {
          // The token and state 3 are persisted before the first check-billing request, and they
          // stay stored unless a later failure or success clears them.
          InAppBilling.mEcommToken = token;
          InAppBilling.save(3);
          InAppBilling.saveLastItem(3);
          attempt = 1;
        }
        // At most four counted checks are made; only pending replies advance attempt, so -100 and
        // unrecognised results resend without consuming one.
        while ((checking) && (attempt <= 4))
        {
          Log.d("GameStudio", "GLOFTHelper.jpp: 708 : Waiting for checkbilling response on attempt: " + attempt);
          GLOFTHelper.xPlayer.sendCheckBillingRequest(GLOFTHelper.billingItemCode, token);
          while (!GLOFTHelper.xPlayer.handlePSMSPurchaseResponse())
          {
            try
            {
              Thread.sleep(50L);
            }
            catch (Exception localException)
            {
            }
          }
          Log.d("GameStudio", "GLOFTHelper.jpp: 719 : Response Received for checkbilling on attempt: " + attempt);
          // Any error other than 0 or -100 is a hard failure: after 2 s the purchase state is
          // cleared and dialog 13 is shown.
          if ((XPlayer.getLastErrorCode() != 0) && (XPlayer.getLastErrorCode() != -100))
          {
            Log.d("GameStudio", "GLOFTHelper.jpp: 724 : FAILURE RECEIVED finished with error!");
            try
            {
              Thread.sleep(2000L);
            }
            catch (Exception localException)
            {
            }
            InAppBilling.saveLastItem(8);
            InAppBilling.mTransactionState = 0;
            InAppBilling.clear();
            this.helper.showDialog(13, this.itemCode);
            checking = false;
            continue;
          }
          if (XPlayer.getLastErrorCode() != -100)
          {
            // A pending reply counts an attempt and pauses 3 s before resending. Example: the
            // fourth pending reply makes attempt 5, which exceeds 4 and triggers dialog 12 and the
            // handoff.
            if (XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(2)))
            {
              Log.d("GameStudio", "GLOFTHelper.jpp: 738 : Retry due PENDING");
              attempt++;
              if (attempt > 4)
              {
                Log.d("GameStudio", "GLOFTHelper.jpp: 742 : MAX attempts reached (current_attempt=" + attempt + ", finished with error!");
                this.helper.showDialog(12, this.itemCode);
                Bundle localBundle = new Bundle();
                localBundle.putInt(InAppBilling.getString(0, 34), 2);
                localBundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
                localBundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.billingItemCode != null ? GLOFTHelper.billingItemCode.getBytes() : null);
                localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
                localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
                localBundle.putInt(InAppBilling.getString(0, 36), 0);
                // This bundle reports a purchase left pending; compared with the success report,
                // the values at key indexes 36 and 35 are 0 and 3 instead of 1 and 0.
                localBundle.putInt(InAppBilling.getString(0, 35), 3);
                try
                {
                  Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", Bundle.class).invoke(null, localBundle);
                }
                catch (Exception localException)
                {
                  Log.e("GameStudio", "GLOFTHelper.jpp: 762 : A: Error invoking reflex method " + localException.getMessage());
                }
                // Passes the token to helper.checkPendingPurchase and stops this loop; the 3 s
                // sleep below still runs once.
                this.helper.checkPendingPurchase(token);
                checking = false;
              }
              try
              {
                Thread.sleep(3000L);
              }
              catch (Exception localException)
              {
              }
              continue;
            }
            // Results that match neither success value resend the check without changing attempt.
            if ((!XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(0))) && (!XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(1))) && (!GLOFTHelper.getSMSResult().equals(XPlayer.GetResultValue(0))))
              continue;
            // Only an SMS result equal to the first result value calls onSmsPurchaseSuccess; a
            // result-string match alone still counts as success.
            if (GLOFTHelper.getSMSResult().equals(XPlayer.GetResultValue(0)))
              this.helper.onSmsPurchaseSuccess();
            Log.d("GameStudio", "GLOFTHelper.jpp: 781 : Finished with SUCCESS");
            InAppBilling.saveLastItem(7);
            InAppBilling.clear();
            // The SMS result is reset because the success checks also read it, and a stale value
            // would make a later check pass.
            GLOFTHelper.setSMSResult("");
            Bundle localBundle = new Bundle();
            localBundle.putInt(InAppBilling.getString(0, 34), 2);
            localBundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
            localBundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.billingItemCode != null ? GLOFTHelper.billingItemCode.getBytes() : null);
            localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
            localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
            localBundle.putInt(InAppBilling.getString(0, 36), 1);
            localBundle.putInt(InAppBilling.getString(0, 35), 0);
            SUtils.getLManager();
            LManager.SaveUserPaymentType(0);
            try
            {
              Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", Bundle.class).invoke(null, localBundle);
            }
            catch (Exception localException)
            {
              Log.e("GameStudio", "GLOFTHelper.jpp: 806 : A: Error invoking reflex method " + localException.getMessage());
            }
            checking = false;
          }
        }
      }
    }
    catch (Exception localException)
    {
    }
  }
}
