/*
 * Click handler for the switch-user button. It logs out, removes the cached friend and
 * recent-mention lists, clears the shown name and starts a new login, which ShareActivity$9
 * handles.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.view.View;

class ShareActivity$7 implements View.OnClickListener {

    final ShareActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.connectCenter.logout();
        activity.cacheManager.removeCache(ShareActivity.FRIEND_LIST_KEY);
        activity.cacheManager.removeCache(ShareActivity.RECENT_AT_KEY);
        activity.usernameView.setText("");
        activity.connectCenter.setLoginListener(new ShareActivity$9(activity));
        activity.connectCenter.login(activity, true);
    }

    ShareActivity$7(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
