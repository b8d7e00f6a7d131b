package com.solsatra.GLSocialLib.renren;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The worker thread the Renren requests that need a looper (login) run on.
 */
final class LooperThread extends HandlerThread
{
	static Handler handler;

	LooperThread()
	{
		super("RenrenAndroidGLSocialLib");
	}

	/**
	 * Starts the thread; the handler is ready when this returns.
	 */
	@Override
	public void start()
	{
		super.start();
		handler = new Handler(getLooper());
	}
}
