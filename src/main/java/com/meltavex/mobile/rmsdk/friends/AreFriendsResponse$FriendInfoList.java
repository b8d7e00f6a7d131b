/*
 * One pair from the areFriends reply: two user IDs and the are_friends int, each passed in through
 * the constructor's keyed parameters.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 好友列表
 * <br>
 */
public class AreFriendsResponse$FriendInfoList {
	/**
	 * These fields are package-private so AreFriendsResponse.toString can read them directly.
	 */
	int userId1;
	int userId2;
	int areFriends;
	
	@JsonCreator
	public AreFriendsResponse$FriendInfoList(
			@JsonProperty("user_id_1") int userId1,
			@JsonProperty("user_id_2") int userId2,
			@JsonProperty("are_friends") int areFriends) {
		super();
		this.userId1 = userId1;
		this.userId2 = userId2;
		this.areFriends = areFriends;
	}

	public int AreFriends() {
		return areFriends;
	}

	public int getUserID1() {
		return userId1;
	}

	public int getUserID2() {
		return userId2;
	}
	
}
