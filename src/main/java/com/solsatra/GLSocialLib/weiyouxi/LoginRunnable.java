/*
 * Starts the SDK login from the activity held in SinaWeiboAndroidGLSocialLib.context. Each of the
 * listener's three outcomes becomes an empty message to the given handler, and the handler's own
 * thread reports it.
 */
package com.solsatra.GLSocialLib.weiyouxi;

import android.app.Activity;
import android.util.Log;

import com.weiyouxi.android.sdk.Wyx;

/**
 * Runs the SDK's login on the UI thread; its end goes to the login's handler.
 */
final class LoginRunnable implements Runnable
{
	final LoginHandler handler;

	LoginRunnable(LoginHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public final void run()
	{
		// The shared context must be an Activity, or this cast throws.
		Wyx.getInstance().a((Activity) SinaWeiboAndroidGLSocialLib.context, new Wyx.LoginListener()
		{
			public void onComplete()
			{
				handler.sendEmptyMessage(LoginHandler.LOGIN_COMPLETE);
			}

			public void onCancel()
			{
				handler.sendEmptyMessage(LoginHandler.LOGIN_CANCELED);
			}

			public void onError(String message)
			{
				Log.w("SinaWeiboAndroidGLSocialLib", "Login error: " + message);
				handler.sendEmptyMessage(LoginHandler.LOGIN_FAILED);
			}
		});
	}
}
