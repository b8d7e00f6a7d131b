package com.solsatra.GLSocialLib.weiyouxi;

import android.util.Log;

import com.weiyouxi.android.sdk.Wyx;

/**
 * Hands an API call's answer to the engine, or tells it the call failed.
 */
class DataCallback implements Wyx.Callback
{
	public void onComplete(String result)
	{
		Log.d("SinaWeiboAndroidGLSocialLib", getClass().getSimpleName() + " " + result);
		SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad(result);
	}

	public void onError(String message)
	{
		Log.w("SinaWeiboAndroidGLSocialLib", getClass().getSimpleName() + " error: " + message);
		SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError();
	}
}
