/*
 * Reports a cancelled dialog for GLOFTHelper. It builds a Bundle of status ints and byte arrays of
 * the item id, billing item code, region and id. It then calls the static nativeSendDataV1(Bundle)
 * on the class named by InAppBilling.getString(5, 129) through reflection.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class HelperCancelListener implements DialogInterface.OnCancelListener {
    final GLOFTHelper helper;

    HelperCancelListener(GLOFTHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A null source string becomes a null byte array. Non-null strings are encoded with the
        // platform default charset.
        Bundle bundle = new Bundle();
        bundle.putInt(InAppBilling.getString(0, 34), 2);
        bundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.billingItemCode != null ? GLOFTHelper.billingItemCode.getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);

        bundle.putInt(InAppBilling.getString(0, 36), 1);
        // The int under getString(0, 35) varies between the listeners: 1 here and in
        // PaymentDialogCancelListener, 0 in HelperNoCodeCancelListener, 3 in
        // HelperPurchaseCancelListener.
        bundle.putInt(InAppBilling.getString(0, 35), 1);

        try {
            Class ob = Class.forName(InAppBilling.getString(5, 129));
            // Lookup failures and exceptions thrown by the target are caught and logged with the
            // exception message only.
            ob.getMethod("nativeSendDataV1", bundle.getClass()).invoke(null, bundle);
        } catch (Exception e) {
            android.util.Log.e("Solsatra", "GLOFTHelper.jpp: 1935 : A: Error invoking reflex method " + e.getMessage());
        }
    }
}
