/*
 * Closes the purchase flow from a dialog button: whichever button was pressed, it sets the host
 * activity to state 50 and then sends the cancel bundle to the native side through the static
 * nativeSendDataV1(Bundle) method reached by reflection.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class SendDataOnClickListener implements DialogInterface.OnClickListener
{
    final DialogHost host;

    SendDataOnClickListener(DialogHost dialogHost)
    {
        this.host = dialogHost;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // The state changes before the bundle is sent, so the flow is closed even if the
        // reflective call fails.
        this.host.activity.setState(50);
        final Bundle localBundle = new Bundle();
        // The bundle holds fixed int flags (2, 1, 1) and byte copies of the item id, region and
        // character id, with null wherever the source string is null.
        localBundle.putInt(InAppBilling.getString(0, 34), 2);
        localBundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
        // The item id bytes are stored a second time under another key from the string table.
        localBundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
        localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
        localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
        localBundle.putInt(InAppBilling.getString(0, 36), 1);
        localBundle.putInt(InAppBilling.getString(0, 35), 1);
        try
        {
            // The class name is read from the string table each time; getMethod requires exactly
            // one Bundle parameter.
            final Class conClass = Class.forName(InAppBilling.getString(5, 129));
            conClass.getMethod("nativeSendDataV1", new Class[]
            { android.os.Bundle.class }).invoke(null, new Object[]
            { localBundle });
        }
        catch (Exception ex)
        {
            // Failures are logged with the exception message only; they are not rethrown.
            Log.e("IABLog", (new StringBuilder()).append("InAppBillingActivity.jpp: 717 : A: Error invoking reflex method ").append(ex.getMessage()).toString());
        }
    }
}
