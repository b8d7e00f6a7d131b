/*
 * Cancel listener built with an explicit item id. On cancel it sends a Bundle holding that id, the
 * billing item code, the region and the id as byte arrays, with 3 under the getString(0, 35) key.
 * The Bundle goes to the static nativeSendDataV1(Bundle) on the class named by
 * InAppBilling.getString(5, 129), through reflection.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class HelperPurchaseCancelListener implements DialogInterface.OnCancelListener {
    final GLOFTHelper helper;
    /**
     * Fixed at construction and used instead of GLOFTHelper.GetItemId(), so the report names the
     * item given here even if that global changes later.
     */
    final String itemId;

    HelperPurchaseCancelListener(GLOFTHelper helper, String s1) {
        this.helper = helper;
        itemId = s1;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Bundle bundle = new Bundle();
        bundle.putInt(InAppBilling.getString(0, 34), 2);
        // A null itemId is sent as a null byte array, not skipped.
        bundle.putByteArray(InAppBilling.getString(0, 38), itemId != null ? itemId.getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.billingItemCode != null ? GLOFTHelper.billingItemCode.getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);

        bundle.putInt(InAppBilling.getString(0, 36), 1);
        // 3 sets this cancel apart from the other listeners, which use 0 or 1 here.
        bundle.putInt(InAppBilling.getString(0, 35), 3);

        try {
            Class ob = Class.forName(InAppBilling.getString(5, 129));
            ob.getMethod("nativeSendDataV1", bundle.getClass()).invoke(null, bundle);
        } catch (Exception e) {
            android.util.Log.e("Solsatra", "GLOFTHelper.jpp: 2104 : A: Error invoking reflex method " + e.getMessage());
        }
    }
}
