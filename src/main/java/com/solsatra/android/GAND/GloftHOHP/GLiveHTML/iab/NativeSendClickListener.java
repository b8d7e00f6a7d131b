/*
 * Handles the OK button of the wap_other error dialog. It sets a provision timeout of 50 on the
 * owning client's activity. It then packs a Bundle with three int values (2, 1 and 1) and the item
 * id, region and id as byte arrays. The Bundle goes to a static nativeSendDataV1(Bundle) method
 * looked up by reflection.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

final class NativeSendClickListener implements DialogInterface.OnClickListener {
	final BillingWebViewClient owner;
	NativeSendClickListener(BillingWebViewClient v) {
		this.owner = v;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.owner.activity.setProvisionTimeout(50);
    	Bundle mBundle = new Bundle();

    	//reflex version of the API
    	mBundle.putInt(InAppBilling.getString(0,34),2);
    	// A null item id, region or id is stored as a null byte array under its key rather than
    	// left out; getBytes uses the default charset.
    	mBundle.putByteArray(InAppBilling.getString(0,38), GLOFTHelper.GetItemId()!=null?GLOFTHelper.GetItemId().getBytes():null);
    	mBundle.putByteArray(InAppBilling.getString(0,39), GLOFTHelper.GetItemId()!=null?GLOFTHelper.GetItemId().getBytes():null);
    	mBundle.putByteArray(InAppBilling.getString(0,42), InAppBilling.mCharRegion!=null?InAppBilling.mCharRegion.getBytes():null);
    	mBundle.putByteArray(InAppBilling.getString(0,40), InAppBilling.mCharId!=null?InAppBilling.mCharId.getBytes():null);
    	mBundle.putInt(InAppBilling.getString(0,36),1);
    	mBundle.putInt(InAppBilling.getString(0,35),1);

    	try {
	    	// Class lookup, method lookup and invoke share one try. Any failure, including a
	    	// missing class, is only logged, and the dialog click returns normally.
	    	Class<?> NativeProvisionAPI = Class.forName(InAppBilling.getString(5,129));
	    	Method mMethod = NativeProvisionAPI.getMethod("nativeSendDataV1", Bundle.class);
	        // The null target means nativeSendDataV1 is called as a static method.
	        mMethod.invoke(null,mBundle);
	    }
	    catch(Exception e) {
	    	Log.e("AppStudio", "InAppBillingActivity.jpp: 451 : A: Error invoking reflex method "+e.getMessage());
	    }
    }
}
