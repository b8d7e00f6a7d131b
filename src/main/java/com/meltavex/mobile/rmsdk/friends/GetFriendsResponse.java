/*
 * Carries the friends.getFriends reply: a count and an array of FriendItem entries, bound from the
 * "count" and "friend_list" keys. Both are set once in the constructor. getFriends returns the
 * stored array reference itself, so a caller that changes its elements shares those changes with
 * this object.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 获取指定用户的好友列表的返回消息
 * <br>
 */
public class GetFriendsResponse extends ResponseBase {
	/**
	 * 返回的结果数量
	 */
	private int count;
	/**
	 * 好友信息列表
	 */
	private GetFriendsResponse$FriendItem[] friends;
	
	/**
	 * 获取指定用户的好友列表的返回消息
	 * @param count 返回的结果数量
	 * @param friends 返回的结果列表
	 */
	@JsonCreator
	public GetFriendsResponse(
			@JsonProperty("count") int count,
			@JsonProperty("friend_list") GetFriendsResponse$FriendItem[] friends) {
		super();
		this.count = count;
		this.friends = friends;
	}

	/**
	 * 获取返回结果的个数
	 * @return 返回结果的个数
	 */
	public int getCount() {
		return count;
	}

	/**
	 * 获取返回的结果列表
	 * @return 返回的结果列表
	 */
	public GetFriendsResponse$FriendItem[] getFriends() {
		return friends;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The count is printed as received; it is not recomputed from the array length.
		sb.append("count: ").append(this.getCount()).append("\n");
		// With a null array only the count line appears; otherwise each item adds one
		// comma-separated line of its fields, and any absent string prints as null.
		if( friends != null) {
			for( final GetFriendsResponse$FriendItem fi : friends) {				
				sb.append("userId: ").append(fi.getUserId()).append(",")
					.append("userName: ").append(fi.getUserName()).append(",")
					.append("head_url: ").append(fi.getHeadUrl()).append(",")
					.append("is_online: ").append(fi.isIsOnline()).append(",")
					.append("network: ").append(fi.getNetwork()).append(",")
					.append("group: ").append(fi.getGroup()).append(",")
					.append("gender: ").append(fi.getGender())
					.append("\n");
			}
		}
		return sb.toString();
	}

	
	
	
}
