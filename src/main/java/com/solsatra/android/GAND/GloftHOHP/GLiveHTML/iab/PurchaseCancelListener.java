/*
 * When the purchase dialog is cancelled, sends a report bundle with the current item id,
 * contentId, region and char id as bytes, or null for null values. The bundle goes to a static
 * nativeSendDataV1(Bundle) found by reflection on the class named by InAppBilling.getString(5,
 * 129).
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class PurchaseCancelListener
  implements DialogInterface.OnCancelListener
{
  final GLOFTHelper helper;

  PurchaseCancelListener(GLOFTHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    Bundle bundle = new Bundle();
    bundle.putInt(InAppBilling.getString(0, 34), 2);
    bundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
    bundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.contentId != null ? GLOFTHelper.contentId.getBytes() : null);
    bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
    bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
    // Both ints are 1 here, which sets this cancel report apart from the success reports sent by
    // the purchase tasks.
    bundle.putInt(InAppBilling.getString(0, 36), 1);
    bundle.putInt(InAppBilling.getString(0, 35), 1);
    try
    {
      Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", new Class[] { Bundle.class }).invoke(null, new Object[] { bundle });
    }
    catch (Exception e)
    {
      // A failed lookup or call is logged, not rethrown.
      Log.e("Solsatra", "GLOFTHelper.jpp: 2902 : A: Error invoking reflex method " + e.getMessage());
    }
  }
}
