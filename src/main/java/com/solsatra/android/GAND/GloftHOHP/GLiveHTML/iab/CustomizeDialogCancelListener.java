/*
 * Reports the cancel of the customize dialog to native code. CustomizeDialogRunnable registers
 * this listener before showing the dialog. onCancel reads no state of that runnable: it builds the
 * shared Bundle from static fields of GLOFTHelper and InAppBilling and passes it to a static
 * nativeSendDataV1 found by reflection.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

final class CustomizeDialogCancelListener implements
        DialogInterface.OnCancelListener {
    final CustomizeDialogRunnable dialogTask;
    
    CustomizeDialogCancelListener(final CustomizeDialogRunnable dialogTask) {
        super();
        this.dialogTask = dialogTask;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialog) {
        // The Bundle is rebuilt on every cancel, so values changed since the dialog opened are the
        // ones sent.
        final Bundle localBundle = new Bundle();
        localBundle.putInt(InAppBilling.getString(0, 34), 2);
        // The same four byte-array keys as the other listeners are used. A null string yields a
        // null array under its key.
        localBundle
                .putByteArray(
                        InAppBilling.getString(0, 38),
                        GLOFTHelper.GetItemId() != null ? GLOFTHelper
                                .GetItemId().getBytes() : null);
        localBundle.putByteArray(InAppBilling.getString(0, 39),
                GLOFTHelper.contentId != null ? GLOFTHelper.contentId.getBytes() : null);
        localBundle.putByteArray(InAppBilling.getString(0, 42),
                InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
        localBundle.putByteArray(InAppBilling.getString(0, 40),
                InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
        // Keys 36 and 35 are both 1 here, whereas the SMS success path sets key 35 to 0.
        localBundle.putInt(InAppBilling.getString(0, 36), 1);
        localBundle.putInt(InAppBilling.getString(0, 35), 1);
        try {
            // The null receiver passed to invoke needs nativeSendDataV1 to be static.
            final Class localClass = Class.forName(InAppBilling.getString(5,
                    129));
            final Method localMethod = localClass.getMethod(
                    "nativeSendDataV1", new Class[] { Bundle.class });
            localMethod.invoke(null, new Object[] { localBundle });
        } catch (final Exception localException) {
            // Failures are logged and ignored.
            Log.e("Solsatra",
                    "GLOFTHelper.jpp: 2688 : A: Error invoking reflex method "
                            + localException.getMessage());
        }
    }
}
