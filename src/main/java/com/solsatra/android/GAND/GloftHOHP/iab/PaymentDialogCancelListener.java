/*
 * Cancel listener for the dialog that PaymentDialogTask shows. It reads the item id, billing item
 * code, region and id at cancel time and packs them into a Bundle as byte arrays, with status
 * ints. It then hands the Bundle through reflection to the static nativeSendDataV1(Bundle) on the
 * class named by InAppBilling.getString(5, 129).
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class PaymentDialogCancelListener implements DialogInterface.OnCancelListener {
    final PaymentDialogTask task;

    PaymentDialogCancelListener(PaymentDialogTask t) {
        task = t;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Bundle bundle = new Bundle();
        bundle.putInt(InAppBilling.getString(0, 34), 2);
        bundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
        // A null billing item code becomes a null byte array.
        bundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.billingItemCode != null ? GLOFTHelper.billingItemCode.getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);

        bundle.putInt(InAppBilling.getString(0, 36), 1);
        // 1 here, the same as HelperCancelListener; the other listeners use 0 or 3.
        bundle.putInt(InAppBilling.getString(0, 35), 1);

        try {
            Class ob = Class.forName(InAppBilling.getString(5, 129));
            // The method is looked up by name with a Bundle parameter on every cancel. Any lookup
            // or call failure is logged and swallowed.
            ob.getMethod("nativeSendDataV1", bundle.getClass()).invoke(null, bundle);
        } catch (Exception e) {
           android.util.Log.e("Solsatra", "GLOFTHelper.jpp: 273 : A: Error invoking reflex method " + e.getMessage());
        }
    }
}
