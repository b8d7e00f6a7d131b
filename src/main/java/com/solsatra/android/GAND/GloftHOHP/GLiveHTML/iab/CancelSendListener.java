/*
 * When a dialog is cancelled, builds a Bundle describing the current purchase and passes it by
 * reflection to a static nativeSendDataV1(Bundle) on a class named by InAppBilling.getString(5,
 * 129). The item id comes from GLOFTHelper.GetItemId() rather than from a DialogRunnable, and the
 * last int field is set to 1.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class CancelSendListener
  implements DialogInterface.OnCancelListener
{
  final GLOFTHelper helper;

  CancelSendListener(GLOFTHelper paramGLOFTHelper)
  {
    this.helper = paramGLOFTHelper;
  }

  public final void onCancel(DialogInterface paramDialogInterface)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt(InAppBilling.getString(0, 34), 2);
    // GetItemId() is read twice, once for the null check and once for the bytes; non-null strings
    // become platform-default-charset bytes and null strings are sent as null arrays.
    byte[] arrayOfByte = GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null;
    localBundle.putByteArray(InAppBilling.getString(0, 38), arrayOfByte);
    localBundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.contentId != null ? GLOFTHelper.contentId.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
    localBundle.putInt(InAppBilling.getString(0, 36), 1);
    localBundle.putInt(InAppBilling.getString(0, 35), 1);
    try
    {
      // The class lookup, method resolution and call repeat on every cancel; any Exception they
      // raise is logged here and does not leave onCancel.
      Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle });
    }
    catch (Exception localException)
    {
      Log.e("StudioApp", "GLOFTHelper.jpp: 1868 : A: Error invoking reflex method " + localException.getMessage());
    }
  }
}
