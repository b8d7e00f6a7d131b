/*
 * On a dialog button click, sends the purchase Bundle through nativeSendDataV1 by reflection, with
 * the last int field set to 0 and the item id taken from the owning DialogRunnable. It matches
 * SendStatusZeroListener except for where the id comes from, and it matches ConsumeSendListener
 * without that listener's saveLastItem and clear calls.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class SendStatusZeroAltListener
  implements DialogInterface.OnClickListener
{
  final DialogRunnable runnable;

  SendStatusZeroAltListener(DialogRunnable paramDialogRunnable)
  {
    this.runnable = paramDialogRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt(InAppBilling.getString(0, 34), 2);
    // The id is read from the runnable captured when the dialog was built, not from
    // GLOFTHelper.GetItemId().
    byte[] arrayOfByte = this.runnable.itemId != null ? this.runnable.itemId.getBytes() : null;
    localBundle.putByteArray(InAppBilling.getString(0, 38), arrayOfByte);
    localBundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.contentId != null ? GLOFTHelper.contentId.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
    localBundle.putInt(InAppBilling.getString(0, 36), 1);
    localBundle.putInt(InAppBilling.getString(0, 35), 0);
    try
    {
      // Any Exception raised while locating or calling nativeSendDataV1 is logged and does not
      // propagate.
      Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle });
    }
    catch (Exception localException)
    {
      Log.e("StudioApp", "GLOFTHelper.jpp: 1606 : A: Error invoking reflex method " + localException.getMessage());
    }
  }
}
