/*
 * On a dialog button click, builds the purchase Bundle using GLOFTHelper.GetItemId() for the item,
 * sets the last int field to 0, and passes the Bundle to a static nativeSendDataV1(Bundle) found
 * by reflection. DialogRunnable wires this listener for type 4; SendStatusZeroAltListener sends
 * the same value but with the runnable's itemId.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class SendStatusZeroListener
  implements DialogInterface.OnClickListener
{
  final DialogRunnable runnable;

  SendStatusZeroListener(DialogRunnable paramDialogRunnable)
  {
    this.runnable = paramDialogRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt(InAppBilling.getString(0, 34), 2);
    // The item id is read twice from GetItemId(); each non-null string becomes default-charset
    // bytes and each null string becomes a null array.
    byte[] arrayOfByte = GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null;
    localBundle.putByteArray(InAppBilling.getString(0, 38), arrayOfByte);
    localBundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.contentId != null ? GLOFTHelper.contentId.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
    localBundle.putInt(InAppBilling.getString(0, 36), 1);
    localBundle.putInt(InAppBilling.getString(0, 35), 0);
    try
    {
      // Lookup and invocation repeat on every click; any Exception is logged and swallowed.
      Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle });
    }
    catch (Exception localException)
    {
      Log.e("StudioApp", "GLOFTHelper.jpp: 1552 : A: Error invoking reflex method " + localException.getMessage());
    }
  }
}
