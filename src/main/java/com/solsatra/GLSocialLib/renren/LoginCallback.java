/*
 * Receives the outcome of the SDK login and reports it to native code: success as a completed
 * dialog, cancellation as a dialog that did not complete.
 */
package com.solsatra.GLSocialLib.renren;

import android.util.Log;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter.LoginListener;

final class LoginCallback implements LoginListener
{
	final LoginRunnable loginRunnable;
	
	LoginCallback(LoginRunnable loginRunnable)
	{
		this.loginRunnable = loginRunnable;
	}
	
    @Override
    public final void onLoginCanceled() 
    {
        Log.d("RenrenAndroidGLSocialLib","Login failed");
        RenrenAndroidGLSocialLib.nativeOnRRDialogDidNotComplete();             
    } 

    @Override
    public final void onLoginSuccess() 
    {
    	Log.d("RenrenAndroidGLSocialLib","Login successful");
        RenrenAndroidGLSocialLib.nativeOnRRDialogDidComplete();
    }
};
