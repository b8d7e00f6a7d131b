/*
 * Tells the native side that a customize dialog opened by ShowCustomizeDialogRunnable was
 * cancelled. It builds a Bundle of item, region and character data and passes it to a static
 * nativeSendDataV1(Bundle) method found by reflection.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

 final class SendDataOnCancelListener implements DialogInterface.OnCancelListener
{
    final ShowCustomizeDialogRunnable owner;

    SendDataOnCancelListener(ShowCustomizeDialogRunnable owner)
    {
        this.owner = owner;
    }

    public final void onCancel(DialogInterface dialogInterface)
    {
        // The key names come from InAppBilling's string table; the int values 2, 1 and 1 are
        // fixed.
        final Bundle localBundle = new Bundle();
        localBundle.putInt(InAppBilling.getString(0, 34), 2);
        // The same item id bytes go under two keys; both are null when there is no item id.
        localBundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
        localBundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
        // The region and character id come from InAppBilling's statics; each is null when unset.
        localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
        localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
        localBundle.putInt(InAppBilling.getString(0, 36), 1);
        localBundle.putInt(InAppBilling.getString(0, 35), 1);
        try
        {
            // The class is looked up by name on every cancel; a missing class or method ends up in
            // the catch block.
            final Class conClass = Class.forName(InAppBilling.getString(5, 129));
            conClass.getMethod("nativeSendDataV1", new Class[]
            { Bundle.class }).invoke(null, new Object[]
            { localBundle });
        }
        catch (Exception ex)
        {
            // A failure is only logged, and the cancel still completes.
            Log.e("IABLog", (new StringBuilder()).append("InAppBillingActivity.jpp: 900 : A: Error invoking reflex method ").append(ex.getMessage()).toString());
        }
    }
}
