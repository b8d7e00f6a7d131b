/*
 * Turns the cancel of a purchase dialog into one reflective call to native code. A Bundle is built
 * from GLOFTHelper.GetItemId(), GLOFTHelper.contentId, InAppBilling.mCharRegion and
 * InAppBilling.mCharId, plus three fixed integers. It is then handed to a static
 * nativeSendDataV1(Bundle) on the class named by InAppBilling.getString(5, 129).
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

final class CancelPurchaseListener implements DialogInterface.OnCancelListener {
    final GLOFTHelper helper;
    
    CancelPurchaseListener(final GLOFTHelper helper) {
        super();
        this.helper = helper;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialog) {
        // Key 35 is 1, the value every dialog listener here sends, whereas a confirmed SMS
        // purchase sends 0 under the same key.
        final Bundle localBundle = new Bundle();
        localBundle.putInt(InAppBilling.getString(0, 34), 2);
        // Each string is turned into bytes with the platform default charset, and a null source
        // gives a null array under the key.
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
            // Any exception from Class.forName, getMethod or invoke lands in the catch below.
            final Class localClass = Class.forName(InAppBilling.getString(5,
                    129));
            final Method localMethod = localClass.getMethod(
                    "nativeSendDataV1", new Class[] { Bundle.class });
            localMethod.invoke(null, new Object[] { localBundle });
        } catch (final Exception localException) {
            // Errors are only written to the error log, and nothing else learns that the report
            // failed.
            Log.e("Solsatra",
                    "GLOFTHelper.jpp: 2777 : A: Error invoking reflex method "
                            + localException.getMessage());
        }
    }
}
