/*
 * Runs in the background to get a token for an anonymous user, stores it as the offline
 * credential, and reports the outcome through the owner's requestCallBack using slot 0. The user
 * ID comes from the stored "RandomUserID" preference, or from a fresh random credential when none
 * is stored. On success, error slot 0 is set to zero and the callback gets status 0. On failure, a
 * few listed error codes get -2 and any other failure gets -1, and the original params are passed
 * back either way.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

final class AnonymousRegisterTask extends AsyncTask
{
	final C2DMAndroidUtils owner;

	AnonymousRegisterTask(C2DMAndroidUtils owner)
	{
		this.owner = owner;
	}

	@Override
	protected final Integer doInBackground(Bundle params)
	{
		String userID;
		SharedPreferences prefs = Prefs.get(C2DMAndroidUtils.activityRef.get());

		userID = prefs.getString("RandomUserID", null);

		if (C2DMAndroidUtils.isEmptyOrNull(userID))
		{
			userID = C2DMAndroidUtils.getRandomCredential();
		}

		String token = C2DMAndroidUtils.GetJanusToken(userID, userID, "anonymous", 0);
		// success stays false when no token comes back, so an empty token skips
		// SetOfflineUserCredential and goes straight to the failure branch.
		boolean success = false;

		if (!C2DMAndroidUtils.isEmptyOrNull(token))
		{  //got JanusToken????
			int res = C2DMAndroidUtils.SetOfflineUserCredential(userID, token);
			Log.d("Solsatra", "C2DMAndroidUtils.jpp: 267 : [User]: " + userID + " [Janus Token]: " + C2DMAndroidUtils.credentialSet[0]);
			success = (res == 0);
		}

		if (success)
		{
			C2DMAndroidUtils.setErrorCode(0, 0);
			this.owner.requestCallBack(0, 0);
		}
		else
		{
			Log.e("Solsatra", "C2DMAndroidUtils.jpp: 279 : ===========================================");
			Log.e("Solsatra", "C2DMAndroidUtils.jpp: 280 : Error: " + C2DMAndroidUtils.getErrorCode(0) + " - " + C2DMAndroidUtils.getErrorInfo(0));

			// Codes 1003 and 1000 are read from slot 0 and 2002 from slot 5; any match sends -2,
			// every other failure sends -1.
			if (C2DMAndroidUtils.getErrorCode(0) == 1003 || C2DMAndroidUtils.getErrorCode(0) == 1000 || C2DMAndroidUtils.getErrorCode(5) == 2002)
			{
				Log.e("Solsatra", "C2DMAndroidUtils.jpp: 287 : Unable to register device credentials, cancelling retry register.");
				this.owner.requestCallBack(0, -2, params);
			}
			else
			{
				Log.w("Solsatra", "C2DMAndroidUtils.jpp: 291 : Unable to register device credential");
				this.owner.requestCallBack(0, -1, params);
			}
			Log.e("Solsatra", "C2DMAndroidUtils.jpp: 295 : ===========================================");
		}
		// The return value is always 0, so the owner learns the outcome only through
		// requestCallBack.
		return new Integer(0);
	}
}
