/*
 * Token-expiry listener registered in initViews and cleared in onDestroy. It does no work itself;
 * it posts ShareActivity$3$1 to the activity's handler, so the relogin runs on the UI thread.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter.OnAccessTokenExpiredListener;

class ShareActivity$3 implements OnAccessTokenExpiredListener {

    final ShareActivity activity;

    @Override
    public void onExpired()
    {
        activity.handler.post(new ShareActivity$3$1(this));
    }

    ShareActivity$3(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
