/*
 * Listens for the system broadcast sent when device accounts change and records a Facebook logout
 * request by writing bFacebook_NeedLogout = 1 into the private GamePrefs store.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class FacebookAccountReceiver extends BroadcastReceiver {
	public static String mPreferencesName = "GamePrefs";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.accounts.LOGIN_ACCOUNTS_CHANGED")) {
			try {
				Log.d("Jupiter", "---bFacebook_NeedLogout---");
				
				SharedPreferences settings = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
				// flag the game to log out of Facebook
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("bFacebook_NeedLogout", 1);
				// commit writes synchronously, so the flag is stored before onReceive returns; any
				// failure is only logged.
				editor.commit();
				
			} catch (Exception e) {
				Log.d("FacebookAccountReceiver-Jupiter",
						"Exception : " + e);
			}
		}		
	}
}
