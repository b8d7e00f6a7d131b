/*
 * Holds the reply to friends.areFriends: a count, a top-level are_friends int and an array of
 * per-pair FriendInfoList entries, all passed in once through the keyed constructor. There are no
 * getters, so the data is reached only through toString or package-level field access.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 两个人是否是某人的好友请求的返回消息
 * <br>
 */
public class AreFriendsResponse extends ResponseBase {
	/**
	 * 返回好友关系列表的个数
	 */
	int count;
	/**
	 * 返回的多人间的好友关系
	 */
	int areFriends;
	/**
	 * 多人间的好友关系列表
	 */
	AreFriendsResponse$FriendInfoList[] friendInfoList;

	/**
	 * 构造多人间的好友关系请求的返回消息
	 * @param count 返回好友关系列表的个数
	 * @param friendInfoList 返回的多人间的好友关系列表
	 * @param areFriends 返回的多人间的好友关系
	 */
	@JsonCreator
	public AreFriendsResponse(
			@JsonProperty("count") int count,
			@JsonProperty("friend_info_list") AreFriendsResponse$FriendInfoList[] friendInfoList,
			@JsonProperty("are_friends") int areFriends) {
		super();
		this.count = count;
		this.areFriends = areFriends;
		this.friendInfoList = friendInfoList;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("count: ").append(this.count).append("\n");
		// A null array prints just the count line; otherwise each pair adds one line such as
		// "user_id_1: 3,user_id_2: 7,are_friends: 1".
		if(friendInfoList != null ) {
			for(AreFriendsResponse$FriendInfoList f : friendInfoList ) {
				sb.append("user_id_1: ").append(f.userId1).append(",");
				sb.append("user_id_2: ").append(f.userId2).append(",");
				sb.append("are_friends: ").append(f.areFriends).append("\n");
			}
		}
		
		return sb.toString();
	}
	
	
	

}
