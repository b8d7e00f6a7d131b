/*
 * Callback for the first friend load started in onCreate. It gives the fetched array to the list
 * view and calls reInit. Unlike ChooseFriendActivity$3$1, it has no pull-refresh state to end.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.views.FriendListView$FriendItemData;

class ChooseFriendActivity$5 implements GetFriendsListener {
    final ChooseFriendActivity activity;

    ChooseFriendActivity$5(ChooseFriendActivity chooseFriendActivity) {
        this.activity = chooseFriendActivity;
    }

    @Override
    public void onFinishGetFriends(FriendListView$FriendItemData[] data) {
        activity.friendListView.setData(data);
        activity.friendListView.reInit();
    }
}
