/*
 * Starts the SDK login on the thread it runs on, registering the callback first so the login
 * result has a listener when it arrives.
 */
package com.solsatra.GLSocialLib.renren;

import android.util.Log;

final class LoginRunnable implements Runnable
{
	@Override
	public final void run()
	{
		Log.d("RenrenAndroidGLSocialLib","Login()");
		
		// prepare login listener
		RenrenAndroidGLSocialLib.connectCenter.setLoginListener(new LoginCallback(this));
		RenrenAndroidGLSocialLib.connectCenter.login(RenrenAndroidGLSocialLib.activity, true);
	}
}
