/*
 * Confirms a billing with the server on a worker thread. After setting the user credentials it
 * sends the item id and the stored token, then polls every 50 ms until the response is handled. On
 * a nonzero error code it retries after a 2 s pause, at most three times, and either way it ends
 * by clearing the SMS result.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;

final class ConfirmationTask
  implements Runnable
{
  final GLOFTHelper helper;

  ConfirmationTask(GLOFTHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public final void run()
  {
    int k = 0;
    XPlayer.setUserCreds(InAppBilling.getString(6, 1), InAppBilling.getString(7, 2));
    int j = 0;
    // k is the done flag and j is the attempt count: failures on attempts 1, 2 and 3 raise j to 3,
    // which stops the loop.
    while ((k == 0) && (j < 3))
    {
      GLOFTHelper.xPlayer.sendConfirmBillingRequest(InAppBilling.mItemId, InAppBilling.mToken, Encrypter.decrypt("T7WxMl1MuYnllpIJnNJtoFD1ENkvNoVcrGXq7CvZ1Oo=").toLowerCase());
      while (!GLOFTHelper.xPlayer.handlePSMSConfirmationResponse())
      {
        try
        {
          Thread.sleep(50L);
        }
        catch (Exception e) {}
      }
      if (XPlayer.getLastErrorCode() != 0)
      {
        try
        {
          Thread.sleep(2000L);
        }
        catch (Exception e) {}
        j += 1;
        if (j >= 3)
        {
          Log.d("Solsatra", "GLOFTHelper.jpp: 586 : COONFIRMATION NOT PERFORMED!");
          Log.d("Solsatra", "GLOFTHelper.jpp: 587 : MAX Confirmations reached");
          Log.d("Solsatra", "GLOFTHelper.jpp: 588 : XPlayer.getLastErrorCode()=" + XPlayer.getLastErrorCode());
          GLOFTHelper.setSMSResult("");
          k = 1;
        }
      }
      else
      {
        Log.d("Solsatra", "GLOFTHelper.jpp: 595 : COONFIRMATION DONE!");
        GLOFTHelper.setSMSResult("");
        k = 1;
      }
    }
  }
}
