/*
 * When its dialog is cancelled, packs the current item id, InAppBilling.mCharRegion and mCharId
 * into a Bundle under InAppBilling keys and adds three int flags. It then passes the Bundle by
 * reflection to a static nativeSendDataV1(Bundle) on the class named by InAppBilling.getString(5,
 * 129). ShowDialogTask attaches it to the dialog it shows.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

final class DialogCancelSender implements DialogInterface.OnCancelListener {
	final ShowDialogTask task;

	DialogCancelSender(ShowDialogTask inst) {
		this.task = inst;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		byte[] sd = null;
		byte[] rd = null;
		byte[] pd = null;
		byte[] ps = null;
		Bundle bu = new Bundle();

		bu.putInt(InAppBilling.getString(0, 34), 2);
		// GetItemId() fills both this array and the next, under different keys; a null id still
		// writes both keys, with null arrays.
		sd = (GLOFTHelper.GetItemId() != null) ? GLOFTHelper.GetItemId()
				.getBytes() : null;
		bu.putByteArray(InAppBilling.getString(0, 38), sd);
		rd = (GLOFTHelper.GetItemId() != null) ? GLOFTHelper.GetItemId()
				.getBytes() : null;
		bu.putByteArray(InAppBilling.getString(0, 39), rd);
		pd = (InAppBilling.mCharRegion != null) ? InAppBilling.mCharRegion
				.getBytes() : null;
		bu.putByteArray(InAppBilling.getString(0, 42), pd);
		ps = (InAppBilling.mCharId != null) ? InAppBilling.mCharId
				.getBytes() : null;
		bu.putByteArray(InAppBilling.getString(0, 40), ps);
		bu.putInt(InAppBilling.getString(0, 36), 1);
		// This sender puts 1 in this last slot, where FailureCancelSender puts 0 and
		// ItemCancelSender 3.
		bu.putInt(InAppBilling.getString(0, 35), 1);

		// A missing class or method, or any exception from the call, is only logged.
		try {
			Class targetClass = Class.forName(InAppBilling.getString(5, 129));
			Method sendMethod = targetClass.getMethod("nativeSendDataV1",
					new Class[] { Bundle.class });
			Object[] args = new Object[] { bu };
			sendMethod.invoke(null, args);
		} catch (Exception e) {
			Log.e("Solsatra",
					"CustomizeDialog.jpp: 610 : A: Error invoking reflex method " + e.getMessage());
		}

	}

}
