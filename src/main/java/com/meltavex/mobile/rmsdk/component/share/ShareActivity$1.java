/*
 * Login listener that ShareActivity.onCreate installs when no user is logged in. A cancelled login
 * closes the share screen; a successful one shows the user data and binds the controls.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.utils.LogUtils;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter.LoginListener;

class ShareActivity$1 implements LoginListener {

    final ShareActivity activity;

    @Override
    public void onLoginCanceled() {
        LogUtils.log("\u767B\u5F55\u53D6\u6D88\u9000\u51FA\u5206\u4EAB\u754C\u9762", "Login canceled and finish share activity");
        activity.finish();
    }    
    
    @Override
    public void onLoginSuccess() {
        LogUtils.log("\u767B\u5F55\u6210\u529F", "Login ");
        // setListeners runs after fillData here, which resets the comment box to the intent's
        // text.
        activity.fillData(); 
        activity.setListeners();
    }

    ShareActivity$1(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
