/*
 * Runnable posted by ShareActivity$3 when the access token expires. On the handler's thread it
 * logs out, removes the cached friend and recent-mention lists, clears the username and starts a
 * new login, whose outcome ShareActivity$9 handles.
 */
package com.meltavex.mobile.rmsdk.component.share;

class ShareActivity$3$1 implements Runnable {

    final ShareActivity$3 listener;

    @Override
    public void run()
    {
        ShareActivity activity = listener.activity;
        activity.connectCenter.logout();
        activity.cacheManager.removeCache(ShareActivity.FRIEND_LIST_KEY);
        activity.cacheManager.removeCache(ShareActivity.RECENT_AT_KEY);
        activity.usernameView.setText("");
        activity.connectCenter.setLoginListener(new ShareActivity$9(activity));
        activity.connectCenter.login(activity, true);
    }

    ShareActivity$3$1(ShareActivity$3 expiredListener)
    {
        super();
        listener = expiredListener;
    }
}
