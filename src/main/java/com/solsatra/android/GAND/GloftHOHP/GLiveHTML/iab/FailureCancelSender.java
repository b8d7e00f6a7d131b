/*
 * When its dialog is cancelled, builds a Bundle of item id, contentId, region and character id
 * byte arrays plus three int flags. It sends the Bundle to the static nativeSendDataV1(Bundle) of
 * the class named by InAppBilling.getString(5, 129), which it finds by reflection.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

final class FailureCancelSender implements DialogInterface.OnCancelListener {
	final GLOFTHelper inst;

	FailureCancelSender(GLOFTHelper inst) {
		this.inst = inst;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		byte[] sd = null;
		byte[] rd = null;
		byte[] pd = null;
		byte[] ps = null;

		Bundle bu = new Bundle();
		// Every cancel sender shown puts 2 in this first int slot.
		bu.putInt(InAppBilling.getString(0, 34), 2);
		sd = (GLOFTHelper.GetItemId() != null) ? GLOFTHelper.GetItemId()
				.getBytes() : null;
		bu.putByteArray(InAppBilling.getString(0, 38), sd);
		// A null contentId goes in as a null array, so the key is still present.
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
		// 0 here sets this sender apart: DialogCancelSender and ReceiptCancelSender send 1, and
		// ItemCancelSender sends 3.
		bu.putInt(InAppBilling.getString(0, 35), 0);

		try {
			// invoke gets null as its target because the method is static; any failure is only
			// logged.
			Class targetClass = Class.forName(InAppBilling.getString(5, 129));
			Method sendMethod = targetClass.getMethod("nativeSendDataV1",
					new Class[] { Bundle.class });
			Object[] args = new Object[] { bu };
			sendMethod.invoke(null, args);
		} catch (Exception e) {
			Log.e("Solsatra", "GLOFTHelper.jpp: 2065 : A: Error invoking reflex method "
					+ e.getMessage());
		}

	}

}
