/*
 * Handles the positive button of BillingWebViewClient's load-error dialog. It sets the activity's
 * state to 50, then packs the item id, region and character id as byte arrays plus three integer
 * values into a Bundle, under keys taken from InAppBilling.getString. Finally it passes the Bundle
 * to the static nativeSendDataV1(Bundle) method of a class whose name comes from another of those
 * strings.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

final class NativeSendDataListener implements android.content.DialogInterface.OnClickListener{
	
	final BillingWebViewClient client;

	NativeSendDataListener(BillingWebViewClient bv)
    {
		client = bv;
    }

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		client.activity.setState(50);
	    Bundle bundle = new Bundle();
	    bundle.putInt(InAppBilling.getString(0, 34), 2);
	    // A null item id, region or character id is stored as a null array, not skipped.
	    bundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
	    bundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
	    bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
	    bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
	    bundle.putInt(InAppBilling.getString(0, 36), 1);
	    bundle.putInt(InAppBilling.getString(0, 35), 1);
	    try
	    {
	        // A lookup or invoke failure is only logged. The state has already been set to 50.
	        Class<?> clss = Class.forName(InAppBilling.getString(5, 129));
	        clss.getMethod("nativeSendDataV1", new Class[] {android.os.Bundle.class}).invoke(null, new Object[] {bundle});
	    }
	    catch(Exception exception)
	    {
	    	Log.e("Fablesoft", "InAppBillingActivity.jpp: 451 : A: Error invoking reflex method "+exception.getMessage());
	    }
	}

}
