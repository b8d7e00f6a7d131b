/*
 * Callback for a pull-to-refresh reload. When GetFriendListTask delivers the friend array, it
 * first ends the pull layout's refresh state. It then passes the array to the list view and calls
 * reInit after setData.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.views.FriendListView$FriendItemData;

class ChooseFriendActivity$3$1
    implements GetFriendsListener {
    final ChooseFriendActivity$3 parent;

    ChooseFriendActivity$3$1(ChooseFriendActivity$3 chooseFriendActivity$3) {
        this.parent = chooseFriendActivity$3;
    }

    @Override
    public void onFinishGetFriends(FriendListView$FriendItemData[] data) {
        parent.activity.pullLayout.onRefreshComplete();
        parent.activity.friendListView.setData(data);
        parent.activity.friendListView.reInit();
    }
}
