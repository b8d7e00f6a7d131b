/*
 * When its dialog is cancelled, sends the same Bundle layout as FailureCancelSender through the
 * reflected static nativeSendDataV1(Bundle). The first byte array comes from the item id given to
 * the constructor, not from GLOFTHelper.GetItemId().
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

final class ItemCancelSender implements DialogInterface.OnCancelListener {
	final GLOFTHelper inst;
	final String itemId;

	ItemCancelSender(GLOFTHelper inst, String itemid) {
		this.inst = inst;
		this.itemId = itemid;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		byte[] sd = null;
		byte[] rd = null;
		byte[] pd = null;
		byte[] ps = null;

		Bundle bu = new Bundle();
		bu.putInt(InAppBilling.getString(0, 34), 2);
		// A null itemId still writes the key, with a null array.
		sd = (this.itemId != null) ? this.itemId.getBytes() : null;
		bu.putByteArray(InAppBilling.getString(0, 38), sd);
		// contentId is read from GLOFTHelper when the cancel happens, while itemId was fixed at
		// construction.
		rd = (GLOFTHelper.contentId != null) ? GLOFTHelper.contentId.getBytes()
				: null;
		bu.putByteArray(InAppBilling.getString(0, 39), rd);
		pd = (InAppBilling.mCharRegion != null) ? InAppBilling.mCharRegion
				.getBytes() : null;
		bu.putByteArray(InAppBilling.getString(0, 42), pd);
		ps = (InAppBilling.mCharId != null) ? InAppBilling.mCharId
				.getBytes() : null;
		bu.putByteArray(InAppBilling.getString(0, 40), ps);

		bu.putInt(InAppBilling.getString(0, 36), 1);
		// 3 in this slot marks this sender; the other senders use 0 or 1.
		bu.putInt(InAppBilling.getString(0, 35), 3);

		// Reflection failures and exceptions from the call are only logged.
		try {
			Class targetClass = Class.forName(InAppBilling.getString(5, 129));
			Method sendMethod = targetClass.getMethod("nativeSendDataV1",
					new Class[] { Bundle.class });
			Object[] args = new Object[] { bu };
			sendMethod.invoke(null, args);
		} catch (Exception e) {
			Log.e("Solsatra", "GLOFTHelper.jpp: 2104 : A: Error invoking reflex method "
					+ e.getMessage());
		}

	}

}
