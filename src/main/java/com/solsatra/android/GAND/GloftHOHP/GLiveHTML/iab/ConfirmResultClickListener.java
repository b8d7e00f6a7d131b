/*
 * Handles a button on a result dialog by sending the shared status Bundle to native code. The same
 * report is sent whichever button was pressed, because which is not read. The Bundle holds the
 * current item id, content id, region and char id from static fields, and goes to a static
 * nativeSendDataV1(Bundle) found by reflection.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

final class ConfirmResultClickListener implements DialogInterface.OnClickListener {
    final GLOFTHelper helper;
    
    ConfirmResultClickListener(final GLOFTHelper helper) {
        super();
        this.helper = helper;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final Bundle localBundle = new Bundle();
        // Keys 34, 36 and 35 carry the fixed values 2, 1 and 1, the same as the cancel listeners,
        // so native code receives an identical payload from both.
        localBundle.putInt(InAppBilling.getString(0, 34), 2);
        // Each string is encoded with the platform default charset, and null sources give null
        // arrays.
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
            // The class is looked up by the name from InAppBilling.getString(5, 129) on each
            // click.
            final Class localClass = Class.forName(InAppBilling.getString(5,
                    129));
            final Method localMethod = localClass.getMethod(
                    "nativeSendDataV1", new Class[] { Bundle.class });
            localMethod.invoke(null, new Object[] { localBundle });
        } catch (final Exception localException) {
            // Reflection or invocation failure is only logged, and the dialog still closes.
            Log.e("Solsatra",
                    "GLOFTHelper.jpp: 2727 : A: Error invoking reflex method "
                            + localException.getMessage());
        }
    }
}
