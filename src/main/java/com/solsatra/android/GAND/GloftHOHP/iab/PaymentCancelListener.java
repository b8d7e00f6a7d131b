/*
 * Notifies native code that the payment dialog was cancelled. onCancel fills a Bundle with int 2,
 * the item id, item code, region and character id bytes, and 1 under the two trailing int keys. It
 * then invokes the static nativeSendDataV1 by reflection on the class named by getString(5, 129).
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

final class PaymentCancelListener implements OnCancelListener {

	final GLOFTHelper helper;

	PaymentCancelListener(GLOFTHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		Bundle b = new Bundle();
		b.putInt(InAppBilling.getString(0x00,0x22), 0x02);
		b.putByteArray(InAppBilling.getString(0x00,0x26), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
		b.putByteArray(InAppBilling.getString(0x00,0x27), GLOFTHelper.billingItemCode != null ? GLOFTHelper.billingItemCode.getBytes() : null);
		b.putByteArray(InAppBilling.getString(0x00,0x2A), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
		// Each byte array uses String.getBytes with the platform default charset, and null strings
		// map to null arrays.
		b.putByteArray(InAppBilling.getString(0x00,0x28), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
		b.putInt(InAppBilling.getString(0x00,0x24), 1);
		b.putInt(InAppBilling.getString(0x00,0x23), 1);
		
		String cls_name = InAppBilling.getString(5,129);
		try {
		    Class cls = Class.forName(cls_name);
		    Method m = cls.getMethod("nativeSendDataV1", new Class[]{Bundle.class});

		    // The call runs on the thread that delivers the cancel callback. Errors are logged and
		    // the cancel still completes.
		    m.invoke(null, new Object[]{b});
		}
		catch (Exception e) {
		    Log.e("Solsatra", "GLOFTHelper.jpp: 2597 : A: Error invoking reflex method " + e.getMessage());
		}
	}
}
