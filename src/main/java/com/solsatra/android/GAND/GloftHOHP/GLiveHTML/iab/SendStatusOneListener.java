/*
 * On a dialog button click, packs the current purchase into a Bundle and passes it to a static
 * nativeSendDataV1(Bundle), found by reflection on a class named by InAppBilling.getString(5,
 * 129). The item id comes from GLOFTHelper.GetItemId() and the last int field is 1; the other send
 * listeners differ mainly in these two choices.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class SendStatusOneListener
  implements DialogInterface.OnClickListener
{
  final DialogRunnable runnable;

  SendStatusOneListener(DialogRunnable paramDialogRunnable)
  {
    this.runnable = paramDialogRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt(InAppBilling.getString(0, 34), 2);
    // Null strings are sent as null arrays, not empty ones, and non-null strings use the platform
    // default charset.
    byte[] arrayOfByte = GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null;
    localBundle.putByteArray(InAppBilling.getString(0, 38), arrayOfByte);
    localBundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.contentId != null ? GLOFTHelper.contentId.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
    localBundle.putInt(InAppBilling.getString(0, 36), 1);
    localBundle.putInt(InAppBilling.getString(0, 35), 1);
    try
    {
      // Reflection failures are logged and not rethrown.
      Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle });
    }
    catch (Exception localException)
    {
      Log.e("StudioApp", "GLOFTHelper.jpp: 1500 : A: Error invoking reflex method " + localException.getMessage());
    }
  }
}
