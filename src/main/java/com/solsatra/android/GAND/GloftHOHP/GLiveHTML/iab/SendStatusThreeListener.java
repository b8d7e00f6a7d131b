package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

/**
 * Sends status 3. Unlike the listeners above, it takes the id from the dialog's own itemId, not
 * from GLOFTHelper.GetItemId().
 */
final class SendStatusThreeListener
  implements DialogInterface.OnClickListener
{
  final DialogRunnable runnable;

  SendStatusThreeListener(DialogRunnable paramDialogRunnable)
  {
    this.runnable = paramDialogRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt(InAppBilling.getTableString(0, 34), 2);
    // A null itemId or null data field becomes a null byte array. getBytes uses the default
    // charset.
    byte[] arrayOfByte = this.runnable.itemId != null ? this.runnable.itemId.getBytes() : null;
    localBundle.putByteArray(InAppBilling.getTableString(0, 38), arrayOfByte);
    localBundle.putByteArray(InAppBilling.getTableString(0, 39), GLOFTHelper.purchaseData != null ? GLOFTHelper.purchaseData.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getTableString(0, 42), InAppBilling.notifyData != null ? InAppBilling.notifyData.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getTableString(0, 40), InAppBilling.extraData != null ? InAppBilling.extraData.getBytes() : null);
    localBundle.putInt(InAppBilling.getTableString(0, 36), 1);
    localBundle.putInt(InAppBilling.getTableString(0, 35), 3);
    try
    {
      // Static method called by reflection. Failures are only logged.
      Class.forName(InAppBilling.getTableString(5, 129)).getMethod("nativeSendDataV1", new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle });
    }
    catch (Exception localException)
    {
      Log.e("StudioApp", "GLOFTHelper.jpp: 1579 : A: Error invoking reflex method " + localException.getMessage());
    }
  }
}
