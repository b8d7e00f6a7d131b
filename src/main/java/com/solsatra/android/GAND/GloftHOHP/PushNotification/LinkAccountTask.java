/*
 * Links the stored anonymous user to an online account given in params under "juid" and "jusrpss",
 * and reports through the owner's requestCallBack using slot 1. It first fetches a token for the
 * "RandomUserID" preference. When slot 5 reports 0 or 2001 and the token is non-empty, it links
 * the prefixed account ID using that token. On success it saves the linked ID as "UserID", marks
 * credentialSet[1] as logged in, and sends device info with the token.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

final class LinkAccountTask extends AsyncTask
{
	final C2DMAndroidUtils owner;

	LinkAccountTask(C2DMAndroidUtils owner)
	{
		this.owner = owner;
	}

	@Override
	protected final Integer doInBackground(Bundle params)
	{
		String deviceID = params.getString("juid");
		String userpass = params.getString("jusrpss");
		SharedPreferences prefs = Prefs.get(C2DMAndroidUtils.activityRef.get());

		String userID = prefs.getString("RandomUserID", null);
		boolean success = false;

		// With no stored anonymous user nothing is attempted and success stays false, so the
		// failure callback runs.
		if (!C2DMAndroidUtils.isEmptyOrNull(userID))
		{
			String janusToken = C2DMAndroidUtils.GetJanusToken(userID, userID, "anonymous", 0);

			// Any other slot 5 code is copied into slot 1, so the error report below shows why the
			// token step failed.
			if ((C2DMAndroidUtils.getErrorCode(5) == 0) || (C2DMAndroidUtils.getErrorCode(5) == 2001))
			{
				if (!C2DMAndroidUtils.isEmptyOrNull(janusToken))
				{
					// Example: a juid of "abc" is sent as "gllive:abc", and that prefixed form is
					// also what gets saved as "UserID".
					deviceID = "gllive:" + deviceID;

					int res = C2DMAndroidUtils.LinkOnlineUserCredential(deviceID, userpass, janusToken);
					success = (res == 0);
				}
			}
			else
			{
				C2DMAndroidUtils.setErrorCode(1, C2DMAndroidUtils.getErrorCode(5));
			}

			if (success)
			{
				Log.d("Solsatra", "C2DMAndroidUtils.jpp: 332 : ***** Accounts Linked *****");
				Log.d("Solsatra", "C2DMAndroidUtils.jpp: 333 : [DeviceUserID]: " + userID);
				Log.d("Solsatra", "C2DMAndroidUtils.jpp: 334 : [GlliveUserID]: " + deviceID);
				Log.d("Solsatra", "C2DMAndroidUtils.jpp: 335 : ***************************");
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("UserID", deviceID);
				// commit writes synchronously and returns only after the value is stored.
				editor.commit();
				C2DMAndroidUtils.credentialSet[1] = true;  // user logged in
				C2DMAndroidUtils.SetDeviceInfo(janusToken);
			}
		}

		if (success)
		{
			C2DMAndroidUtils.setErrorCode(1, 0);
			this.owner.requestCallBack(1, 0);
		}
		else
		{
			Log.e("Solsatra", "C2DMAndroidUtils.jpp: 360 : ===========================================");
			Log.e("Solsatra", "C2DMAndroidUtils.jpp: 361 : Error: " + C2DMAndroidUtils.getErrorCode(1) + " - " + C2DMAndroidUtils.getErrorInfo(1));

			// Codes 3001, 1000 and 2002 in slot 1 send -2; any other failure sends -1, and both
			// pass the original params back.
			if (C2DMAndroidUtils.errorCodes[1] == 3001 || C2DMAndroidUtils.errorCodes[1] == 1000 || C2DMAndroidUtils.errorCodes[1] == 2002)
			{
				Log.e("Solsatra", "C2DMAndroidUtils.jpp: 368 : Unable to register User Credential, cancelling retry.");
				this.owner.requestCallBack(1, -2, params);
			}
			else
			{
				Log.w("Solsatra", "C2DMAndroidUtils.jpp: 373 : Unable to register User Credential");
				this.owner.requestCallBack(1, -1, params);
			}
			Log.e("Solsatra", "C2DMAndroidUtils.jpp: 377 : ===========================================");

		}

		return new Integer(0);
	}
}
