/*
 * On a dialog button click, first records the last item with InAppBilling.saveLastItem(7) and
 * calls InAppBilling.clear(), then builds the same purchase Bundle as the send listeners and
 * passes it reflectively to nativeSendDataV1. The item id comes from the owning DialogRunnable and
 * the last int field is 0.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class ConsumeSendListener
  implements DialogInterface.OnClickListener
{
  final DialogRunnable runnable;

  ConsumeSendListener(DialogRunnable paramDialogRunnable)
  {
    this.runnable = paramDialogRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // These run before the Bundle is built, so the mCharRegion and mCharId values read below
    // reflect whatever state clear() leaves behind.
    InAppBilling.saveLastItem(7);
    InAppBilling.clear();
    Bundle localBundle = new Bundle();
    localBundle.putInt(InAppBilling.getString(0, 34), 2);
    byte[] arrayOfByte = this.runnable.itemId != null ? this.runnable.itemId.getBytes() : null;
    localBundle.putByteArray(InAppBilling.getString(0, 38), arrayOfByte);
    localBundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.contentId != null ? GLOFTHelper.contentId.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
    localBundle.putInt(InAppBilling.getString(0, 36), 1);
    localBundle.putInt(InAppBilling.getString(0, 35), 0);
    try
    {
      // Any Exception from the reflective lookup or call is logged and swallowed, after
      // saveLastItem and clear have already taken effect.
      Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle });
    }
    catch (Exception localException)
    {
      Log.e("StudioApp", "GLOFTHelper.jpp: 1664 : A: Error invoking reflex method " + localException.getMessage());
    }
  }
}
