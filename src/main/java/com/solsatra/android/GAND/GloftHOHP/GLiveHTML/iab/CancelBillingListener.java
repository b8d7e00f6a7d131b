/*
 * Reports a cancelled dialog to native code. onCancel packs the current purchase state into a
 * Bundle and passes it by reflection to a static nativeSendDataV1(Bundle), on a class whose name
 * comes from InAppBilling.getString(5, 129). Every value is read from static fields of GLOFTHelper
 * and InAppBilling when the cancel happens, not when the listener is built.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

final class CancelBillingListener implements DialogInterface.OnCancelListener {
    final GLOFTHelper helper;
    
    CancelBillingListener(final GLOFTHelper helper) {
        super();
        this.helper = helper;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialog) {
        // Key 35 is set to 1 here, while the SMS success path in ProcessTransactionSmsTask sends
        // the same keys with 0.
        final Bundle localBundle = new Bundle();
        localBundle.putInt(InAppBilling.getString(0, 34), 2);
        // Strings become bytes in the platform default charset, and a null source is stored as a
        // null array, so each key is still present in the Bundle.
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
        localBundle.putInt(InAppBilling.getString(0, 36), 1);
        localBundle.putInt(InAppBilling.getString(0, 35), 1);
        try {
            // The null receiver passed to invoke requires nativeSendDataV1 to be static, or invoke
            // throws NullPointerException.
            final Class localClass = Class.forName(InAppBilling.getString(5,
                    129));
            final Method localMethod = localClass.getMethod(
                    "nativeSendDataV1", new Class[] { Bundle.class });
            localMethod.invoke(null, new Object[] { localBundle });
        } catch (final Exception localException) {
            // A missing class or method, or an exception thrown by the target, is only logged, and
            // the cancel is not reported in any other way.
            Log.e("Solsatra",
                    "GLOFTHelper.jpp: 2558 : A: Error invoking reflex method "
                            + localException.getMessage());
        }
    }
}
