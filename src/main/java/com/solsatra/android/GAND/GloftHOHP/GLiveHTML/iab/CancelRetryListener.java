/*
 * Serves two roles, chosen by constructor. Built from a GLOFTHelper, it acts as a cancel listener
 * and sends the shared Bundle to a static nativeSendDataV1 found by reflection. Built from a
 * DialogRunnable, it acts as a click listener and retries the purchase through that runnable's
 * helper and itemId. Exactly one of helper and runnable is non-null.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Cancel listener that reports to the native side with the shared result bundle, key 35 set to 1;
 * as a result dialog's button it retries the purchase.
 */
final class CancelRetryListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
    final GLOFTHelper helper;
    final DialogRunnable runnable;
    
    CancelRetryListener(final GLOFTHelper helper) {
        super();
        this.helper = helper;
        this.runnable = null;
    }

    /**
     * onClick needs this constructor: the GLOFTHelper constructor leaves runnable null, and a
     * click would then throw NullPointerException.
     */
    CancelRetryListener(DialogRunnable paramDialogRunnable)
    {
      this.helper = null;
      this.runnable = paramDialogRunnable;
    }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Retries with the helper and itemId held by the DialogRunnable, so the item is the one
    // captured there, not GLOFTHelper.GetItemId().
    this.runnable.helper.retryPurchase(this.runnable.itemId);
  }
    
    @Override
    public final void onCancel(final DialogInterface dialog) {
        // onCancel does not read runnable or helper, so it works with either constructor.
        final Bundle localBundle = new Bundle();
        localBundle.putInt(InAppBilling.getString(0, 34), 2);
        // A null item id, content id, region or char id becomes a null array under its key rather
        // than a missing key.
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
        // The class name comes from InAppBilling.getString(5, 129). The null receiver means
        // nativeSendDataV1 must be static.
        try {
            final Class localClass = Class.forName(InAppBilling.getString(5,
                    129));
            final Method localMethod = localClass.getMethod(
                    "nativeSendDataV1", new Class[] { Bundle.class });
            localMethod.invoke(null, new Object[] { localBundle });
        } catch (final Exception localException) {
            // Lookup or invocation errors are logged and then ignored.
            Log.e("Solsatra",
                    "GLOFTHelper.jpp: 2839 : A: Error invoking reflex method "
                            + localException.getMessage());
        }
    }
}
