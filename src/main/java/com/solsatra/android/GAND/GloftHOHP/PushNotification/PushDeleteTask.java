/*
 * Deletes the push named under "jphid" on the server in the background and reports to the owner as
 * request 3: result 0 when deletePushFromServer returns 1, otherwise -1.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.os.Bundle;
import android.util.Log;

final class PushDeleteTask extends AsyncTask
{
	final C2DMAndroidUtils owner;

	PushDeleteTask(C2DMAndroidUtils owner)
	{
		this.owner = owner;
	}

	@Override
	protected final Integer doInBackground(Bundle params)
	{
		String pushId = params.getString("jphid");

		if (C2DMAndroidUtils.deletePushFromServer(pushId) == 1)
		{
			C2DMAndroidUtils.setErrorCode(3, 0);
			this.owner.requestCallBack(3, 0, params);
		}
		else
		{
			Log.e("Solsatra", "PushDeleteTask: Unable to delete push [" + pushId + "] Error: " + C2DMAndroidUtils.getErrorCode(3));
			this.owner.requestCallBack(3, -1, params);
		}
		return new Integer(0);
	}
}
