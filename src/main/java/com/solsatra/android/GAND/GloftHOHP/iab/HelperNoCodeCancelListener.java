/*
 * Sends the same cancel Bundle as HelperCancelListener, with the item id, billing item code,
 * region and id as byte arrays. It calls the static nativeSendDataV1(Bundle) through reflection,
 * but stores 0 rather than 1 under the getString(0, 35) key.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class HelperNoCodeCancelListener implements DialogInterface.OnCancelListener {
    final GLOFTHelper helper;

    HelperNoCodeCancelListener(GLOFTHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Bundle bundle = new Bundle();
        // The first int is 2 in every cancel listener here; only the getString(0, 35) value and
        // the item id source differ between them.
        bundle.putInt(InAppBilling.getString(0, 34), 2);
        bundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.billingItemCode != null ? GLOFTHelper.billingItemCode.getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);

        bundle.putInt(InAppBilling.getString(0, 36), 1);
        // 0 here, against 1 in HelperCancelListener and 3 in HelperPurchaseCancelListener.
        bundle.putInt(InAppBilling.getString(0, 35), 0);

        try {
            Class ob = Class.forName(InAppBilling.getString(5, 129));
            // A missing class or method, or any exception from the call, is logged and swallowed,
            // so a cancel never throws out of onCancel.
            ob.getMethod("nativeSendDataV1", bundle.getClass()).invoke(null, bundle);
        } catch (Exception e) {
            android.util.Log.e("Solsatra", "GLOFTHelper.jpp: 2065 : A: Error invoking reflex method " + e.getMessage());
        }
    }
}
