package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Boku carrier billing: the purchase stays pending while the billing server is notified, until
 * it answers done or failed, or the pending purchase expires.
 */
public class BokuIABActivity extends Activity
{
	static Context context = null;
	static boolean sendingNotification = false;
	/** Waits between the notifications of a pending purchase: 5, 15, 30 minutes, then hourly. */
	static final long[] pendingRetryDelays = { 300000L, 900000L, 1800000L, 3600000L };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		Log.d("Solsatra", "BokuIABActivity.jpp: Boku purchase of " + GLOFTHelper.GetItemId());
		if (!sendingNotification)
		{
			InAppBilling.mNotificationData = GLOFTHelper.contentId;
			InAppBilling.mPurchaseState = 2;
			InAppBilling.save(2);
			new Thread(new IabNotificationRetryTask()).start();
		}
		finish();
	}

	/**
	 * @param type 0 purchase done, 2 purchase failed
	 */
	static void ShowDialog(int type)
	{
		new Thread(new ErrorDialogRunnable(type)).start();
	}
}
