/*
 * Pull-to-refresh listener: removes the "friendList" entry from the activity's CacheManager. It
 * then starts a new GetFriendListTask with an empty argument array, and that task reports back to
 * ChooseFriendActivity$3$1.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.views.PullableLayout$PullRefreshListener;

class ChooseFriendActivity$3 implements PullableLayout$PullRefreshListener {
    final ChooseFriendActivity activity;

    ChooseFriendActivity$3(ChooseFriendActivity chooseFriendActivity) {
        this.activity = chooseFriendActivity;
    }

    @Override
    public void onRequestRefresh() {
        activity.cacheManager.removeCache("friendList");
        (new GetFriendListTask(activity, new ChooseFriendActivity$3$1(this))).execute(new String[0]);
    }
}
