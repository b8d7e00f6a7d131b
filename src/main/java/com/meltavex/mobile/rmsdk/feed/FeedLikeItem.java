/*
 * Holds like data for a feed entry: total and friend counts, whether the current user likes it,
 * and a list of user ids, all mapped from JSON keys.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FeedLikeItem extends ResponseBase {
	@JsonProperty("total_count")
	private int totalCount;
	@JsonProperty("friend_count")
	private int friendCount;
	/**
	 * "i_like" is held as an int, not a boolean; getiLike returns the raw number as received.
	 */
	@JsonProperty("i_like")
	private int iLike;
	@JsonProperty("user_list")
	private long[] userList;
	
	
	public int getFriendCount() {
		return friendCount;
	}
	public void setFriendCount(int friendCount) {
		this.friendCount = friendCount;
	}
	public int getiLike() {
		return iLike;
	}
	public void setiLike(int iLike) {
		this.iLike = iLike;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	/**
	 * Returns the stored array itself, so changes by the caller show through this object.
	 */
	public long[] getUserList() {
		return userList;
	}
	public void setUserList(long[] userList) {
		this.userList = userList;
	}
}
