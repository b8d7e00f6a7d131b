/*
 * Reports a cancelled customize dialog. It packs status ints and byte-array copies of the current
 * item id, region and id into a Bundle. It then passes the Bundle through reflection to a static
 * nativeSendDataV1(Bundle) method on the class named by InAppBilling.getString(5, 129).
 * CustomizeDialogTask2 installs it on the mode 1 dialog it shows.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class CustomizeDialogCancelListener2 implements DialogInterface.OnCancelListener {
    final CustomizeDialogTask2 task;

    CustomizeDialogCancelListener2(CustomizeDialogTask2 t) {
        task = t;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Every value is read from static state when the user cancels, not when the dialog opened.
        // A null source gives a null byte array rather than an exception.
        Bundle bundle = new Bundle();
        bundle.putInt(InAppBilling.getString(0, 34), 2);
        // This entry and the next are both filled from GLOFTHelper.GetItemId(). getBytes encodes
        // with the platform default charset, which is UTF-8 on Android.
        bundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
        bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);

        bundle.putInt(InAppBilling.getString(0, 36), 1);
        bundle.putInt(InAppBilling.getString(0, 35), 1);

        try {
            Class ob = Class.forName(InAppBilling.getString(5, 129));
            // invoke with a null receiver needs the target method to be static. A missing class or
            // method, or an exception thrown inside the call, reaches the catch and is only
            // logged.
            ob.getMethod("nativeSendDataV1", bundle.getClass()).invoke(null, bundle);
        }
        catch (Exception e) {
            android.util.Log.e("Solsatra", "CustomizeDialog.jpp: 610 : A: Error invoking reflex method " + e.getMessage());
        }
    }
}
