/*
 * Callback given to GetFriendListTask by fillData and loadFriends. It stores the loaded friends on
 * the activity, and a non-null array stops later calls from starting another load.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.views.FriendListView$FriendItemData;

class ShareActivity$12 implements GetFriendsListener {

    final ShareActivity activity;

    @Override
    public void onFinishGetFriends(FriendListView$FriendItemData[] friendItems)
    {
        activity.friends = friendItems;
    }

    ShareActivity$12(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
