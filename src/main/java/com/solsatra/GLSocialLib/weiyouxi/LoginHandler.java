package com.solsatra.GLSocialLib.weiyouxi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Receives the end of a login on the login's own thread and reports it to the engine.
 */
final class LoginHandler extends Handler
{
	static final int LOGIN_COMPLETE = 0;
	static final int LOGIN_CANCELED = 1;
	static final int LOGIN_FAILED = 2;

	LoginHandler(Looper looper)
	{
		super(looper);
	}

	@Override
	public void handleMessage(Message msg)
	{
		Log.d("SinaWeiboAndroidGLSocialLib", "login result " + msg.what);
		switch (msg.what)
		{
			case LOGIN_COMPLETE:
				SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidComplete();
				break;
			case LOGIN_CANCELED:
				SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidNotComplete();
				break;
			default:
				SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError();
				break;
		}
		// each login starts its own thread, which ends with the result
		getLooper().quit();
	}
}
