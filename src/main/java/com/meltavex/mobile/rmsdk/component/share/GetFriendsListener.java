/*
 * One-method callback, visible only inside its package, that receives the loaded friend items.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.views.FriendListView$FriendItemData;

/**
 * 好友列表加载完成的回调，加载失败时data为null
 */
/*packaged*/interface GetFriendsListener {

	void onFinishGetFriends(FriendListView$FriendItemData[] data);
}
