/*
 * Holds the online-status reply, a count and a list of Friend entries. The count is kept as
 * received and is never compared with the list size.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetOnlineStatusResponse extends ResponseBase {

	@JsonProperty("count")
	private int count;

	@JsonProperty("friend_list")
	private List<GetOnlineStatusResponse$Friend> friendList;

	public int getCount() {
		return count;
	}

	public List<GetOnlineStatusResponse$Friend> getFriendList() {
		// A null list yields a new empty list on each call that is never stored, so additions to
		// it are lost; otherwise the stored list itself comes back.
		List<GetOnlineStatusResponse$Friend> result;
		if (friendList == null) {
			result = new ArrayList<GetOnlineStatusResponse$Friend>();
		} else {
			result = friendList;
		}
		
		return result;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFriendList(List<GetOnlineStatusResponse$Friend> friendList) {
		this.friendList = friendList;
	}

	

}
