/*
 * Polls an SMS purchase whose status came back pending until it succeeds, fails or times out. Each
 * pass sends a check-billing request with the stored request data, busy-waits for the XPlayer
 * response, classifies it, and usually sleeps a minute before the next pass. State is shared
 * through GLOFTHelper and InAppBilling statics: pendingCheckRunning is raised at start and lowered
 * wherever finished is set. Success and failure both clear InAppBilling, and success also reports
 * the purchase through a reflective nativeSendDataV1 call.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.StringEncrypter;

final class PsmsPendingPurchaseTask
  implements Runnable
{
  final GLOFTHelper helper;
  final String requestData;

  PsmsPendingPurchaseTask(GLOFTHelper paramGLOFTHelper, String paramString)
  {
    this.helper = paramGLOFTHelper;
    this.requestData = paramString;
  }

  @Override
  public final void run()
  {
    // This is the index into DELAY_BETWEEN_PENDING_RETRYS; it grows by one per pending reply and
    // is held at 5.
    int pendingRetry = 0;
    GLOFTHelper.pendingCheckRunning = true;
    boolean finished = false;
    do
    {
      // false when the pending-retry delay already ran and the one-minute wait is skipped
      boolean waitBeforeRetry = true;
      try
      {
        Log.i("GameStudio", "GLOFTHelper.jpp: 866 : sendPSMSPurchaseRequest for: InAppBilling.mCharId: " + InAppBilling.mCharId + " InAppBilling.mCharRegion: " + InAppBilling.mCharRegion);
        GLOFTHelper.xPlayer.sendCheckBillingRequest(GLOFTHelper.billingItemCode, this.requestData);
        long lastLogTime = 0L;
        // Spins in 50 ms steps until handlePSMSPurchaseResponse reports a response, with no
        // timeout; the wait is logged at most every 1.5 s.
        while (!GLOFTHelper.xPlayer.handlePSMSPurchaseResponse())
        {
          try
          {
            Thread.sleep(50L);
          }
          catch (Exception localException)
          {
          }
          if (System.currentTimeMillis() - lastLogTime > 1500L)
          {
            Log.d("GameStudio", "GLOFTHelper.jpp: 879 : [sendPSMSPurchaseRequest]Waiting for response");
            lastLogTime = System.currentTimeMillis();
          }
        }
        // Error code -100 counts as no verdict yet: nothing is cleared, and the pass falls through
        // to the one-minute wait before resending.
        if (XPlayer.getLastErrorCode() == -100)
        {
          try
          {
            Thread.sleep(50L);
          }
          catch (Exception localException)
          {
          }
        }
        else if ((XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(0))) || (XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(1))) || (GLOFTHelper.getSMSResult().equals(XPlayer.GetResultValue(0))))
        {
          // Success is accepted on either of the first two result values or on an SMS result equal
          // to the first, but only the SMS case calls onSmsPurchaseSuccess.
          if (GLOFTHelper.getSMSResult().equals(XPlayer.GetResultValue(0)))
            this.helper.onSmsPurchaseSuccess();
          finished = true;
          GLOFTHelper.pendingCheckRunning = false;
          InAppBilling.saveLastItem(7);
          InAppBilling.clear();
          GLOFTHelper.setSMSResult("");
          Bundle localBundle = new Bundle();
          // Each string field is put as bytes, or as null when the InAppBilling value is null.
          localBundle.putInt(InAppBilling.getString(0, 34), 2);
          localBundle.putByteArray(InAppBilling.getString(0, 38), InAppBilling.mItemId != null ? InAppBilling.mItemId.getBytes() : null);
          localBundle.putByteArray(InAppBilling.getString(0, 39), InAppBilling.mItemUid != null ? InAppBilling.mItemUid.getBytes() : null);
          localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
          localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
          localBundle.putInt(InAppBilling.getString(0, 36), 0);
          localBundle.putInt(InAppBilling.getString(0, 35), 0);
          SUtils.getLManager();
          LManager.SaveUserPaymentType(0);
          try
          {
            // Calls the static nativeSendDataV1 of the class named by InAppBilling.getString(5,
            // 129); a reflection failure is only logged, and the task still finishes.
            Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", Bundle.class).invoke(null, localBundle);
          }
          catch (Exception localException)
          {
            Log.e("GameStudio", "GLOFTHelper.jpp: 923 : D: Error invoking reflex method " + localException.getMessage());
          }
        }
        else if ((InAppBilling.mTransactionState == 3) && (XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(2))))
        {
          if (InAppBilling.IsInternetAvaliable())
          {
            String pendingTime = SUtils.getPreferenceString(StringEncrypter.getString(2131100081), StringEncrypter.getString(2131100071));
            // The preference holds a millisecond timestamp; if it is missing, the pass waits a
            // minute and checks again, and a non-numeric value throws into the outer catch.
            if (pendingTime != null)
            {
              // 86400000 ms is 24 hours, so a pending purchase older than that is abandoned,
              // cleared and reported with dialog 13.
              if (System.currentTimeMillis() - Long.parseLong(pendingTime) > 86400000L)
              {
                Log.d("GameStudio", "GLOFTHelper.jpp: 939 : Timmer ends, clearing pending status");
                InAppBilling.saveLastItem(8);
                InAppBilling.mTransactionState = 0;
                InAppBilling.clear();
                this.helper.showDialog(13, GLOFTHelper.GetItemId());
                GLOFTHelper.pendingCheckRunning = false;
                finished = true;
              }
              else
              {
                Log.d("GameStudio", "GLOFTHelper.jpp: 949 : DELAY_BETWEEN_PENDING_RETRYS[pendingRetry] = " + GLOFTHelper.DELAY_BETWEEN_PENDING_RETRYS[pendingRetry]);
                try
                {
                  // Example: the sixth pending reply sleeps index 5, pendingRetry goes to 6 and
                  // back to 5, so every later retry also sleeps DELAY_BETWEEN_PENDING_RETRYS[5].
                  Thread.sleep(GLOFTHelper.DELAY_BETWEEN_PENDING_RETRYS[pendingRetry]);
                }
                catch (Exception localException)
                {
                }
                pendingRetry++;
                if (pendingRetry == 6)
                  pendingRetry--;
                // The backoff sleep replaces the one-minute wait for this pass.
                waitBeforeRetry = false;
              }
            }
            else
            {
              Log.d("GameStudio", "GLOFTHelper.jpp: 959 : no time information found");
            }
          }
        }
        else if (XPlayer.getLastErrorCode() != 0)
        {
          Log.d("GameStudio", "GLOFTHelper.jpp: 965 : Timmer ends, clearing pending status");
          InAppBilling.saveLastItem(8);
          InAppBilling.mTransactionState = 0;
          InAppBilling.clear();
          this.helper.showDialog(13, GLOFTHelper.GetItemId());
          GLOFTHelper.pendingCheckRunning = false;
          finished = true;
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        Log.d("GameStudio", "GLOFTHelper.jpp: 977 : No internet avaliable");
      }
      if (waitBeforeRetry)
      {
        try
        {
          Thread.sleep(60000L);
        }
        catch (Exception localException)
        {
        }
      }
    }
    while (!finished);
  }
}
