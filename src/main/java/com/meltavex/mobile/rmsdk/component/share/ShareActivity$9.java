/*
 * Login listener for a relogin after a user switch or token expiry. Cancelling closes the share
 * screen; success reloads the username and friends and binds the controls again.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter.LoginListener;

class ShareActivity$9 implements LoginListener {

    final ShareActivity activity;

    @Override
    public void onLoginCanceled()
    {
        activity.finish();
    }

    @Override
    public void onLoginSuccess()
    {
        activity.fillData();
        activity.setListeners();
    }

    ShareActivity$9(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
