/*
 * When the purchase dialog is cancelled, reports the item id, billing item code, character region
 * and character id. The report goes to the class named by InAppBilling.getString(5, 129) through
 * its static nativeSendDataV1 method, invoked by reflection.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class PurchaseCancelListener
  implements DialogInterface.OnCancelListener
{
  final GLOFTHelper helper;

  PurchaseCancelListener(GLOFTHelper paramGLOFTHelper)
  {
    this.helper = paramGLOFTHelper;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    Bundle localBundle = new Bundle();
    // This bundle uses the same keys as the purchase reports; here the values at key indexes 36
    // and 35 are both 1, unlike success (1, 0).
    localBundle.putInt(InAppBilling.getString(0, 34), 2);
    localBundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.billingItemCode != null ? GLOFTHelper.billingItemCode.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
    localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
    localBundle.putInt(InAppBilling.getString(0, 36), 1);
    localBundle.putInt(InAppBilling.getString(0, 35), 1);
    try
    {
      // A reflection failure is only logged, and no dialog or state change follows.
      Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", Bundle.class).invoke(null, localBundle);
    }
    catch (Exception localException)
    {
      Log.e("GameStudio", "GLOFTHelper.jpp: 2902 : A: Error invoking reflex method " + localException.getMessage());
    }
  }
}
