/*
 * Sends the cancel bundle to the native side when the customize dialog opened from a button tap
 * (ShowCustomizeDialogFromButtonRunnable) is cancelled. It does not change the activity's state,
 * because the button handler already set state 50 before showing the dialog.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class SendDataOnDialogCancelListener implements DialogInterface.OnCancelListener
{
    final ShowCustomizeDialogFromButtonRunnable owner;

    SendDataOnDialogCancelListener(ShowCustomizeDialogFromButtonRunnable owner)
    {
        this.owner = owner;
    }

    public final void onCancel(DialogInterface dialogInterface)
    {
        // Holds the same fields as the other cancel senders: fixed ints 2, 1 and 1 plus item,
        // region and character bytes.
        final Bundle localBundle = new Bundle();
        localBundle.putInt(InAppBilling.getString(0, 34), 2);
        // The item id is read twice per key; a null id stores null under both keys.
        localBundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
        localBundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
        localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
        // The character id is turned into bytes with the platform default charset.
        localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
        localBundle.putInt(InAppBilling.getString(0, 36), 1);
        localBundle.putInt(InAppBilling.getString(0, 35), 1);
        try
        {
            // The native entry point is a static method, so invoke gets a null receiver.
            final Class conClass = Class.forName(InAppBilling.getString(5, 129));
            conClass.getMethod("nativeSendDataV1", new Class[]
            { Bundle.class }).invoke(null, new Object[]{ localBundle });
        }
        catch (Exception ex)
        {
            // Reflection errors are logged and swallowed, so the dialog still closes normally.
            Log.e("IABLog", (new StringBuilder()).append("InAppBillingActivity.jpp: 1533 : A: Error invoking reflex method ").append(ex.getMessage()).toString());
        }
    }
}
