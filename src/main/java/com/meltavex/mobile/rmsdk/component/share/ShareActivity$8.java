/*
 * Runs the same logout and relogin steps as ShareActivity$7, bound to the switch tip text, so
 * tapping either the tip or the button switches the account.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.view.View;

class ShareActivity$8 implements View.OnClickListener {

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

    ShareActivity$8(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
