/*
 * Logs out by setting the shared loggedOut flag and closing the active session and clearing its
 * token if it is still open. It then reports success to native code.
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Session;

final class LogoutRunnable
	implements Runnable
{

	LogoutRunnable()
	{
	}

	public final void run()
	{
		Log.d("FacebookAndroidGLSocialLib", "Logout()");
		FacebookAndroidGLSocialLib.loggedOut = true;
		Session activeSession = Session.getActiveSession();
		if (!activeSession.isClosed())
		{
			activeSession.closeAndClearTokenInformation();
		}
		FacebookAndroidGLSocialLib.nativeOnFBDataLoad("Logged out successfully");
		Log.d("FacebookAndroidGLSocialLib", "Logged out successfully");
	}
}
