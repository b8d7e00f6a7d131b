/*
 * Holds the friends.getOnlineFriends reply: a count from "count" and an array of OnlineFriendItem
 * entries from "friend_list". getCount checks the array on every call and overwrites the stored
 * count. Because toString goes through getCount, printing the object can change the value that
 * later calls return.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 获取在线好友列表的返回消息
 * <br>
 */
public class GetOnlineFriendsResponse extends ResponseBase {
	/**
	 * 人数
	 */
	private int count;
	/**
	 * 返回的好友信息列表
	 */
	private GetOnlineFriendsResponse$OnlineFriendItem[] friends;
	
	/**
	 * 构造一个获取在线好友列表的返回消息的实例
	 * @param count 人数
	 * @param friends 返回的好友信息列表
	 */
	@JsonCreator
	public GetOnlineFriendsResponse(
			@JsonProperty("count") int count,
			@JsonProperty("friend_list")GetOnlineFriendsResponse$OnlineFriendItem[] friends) {
		super();
		this.count = count;
		this.friends = friends;
	}
	/**
	 * 获取人数，列表为空时为0
	 * @return 人数
	 */
	public int getCount() {
		// A null or empty array forces count to 0 and stores it. For example, a reply with count 5
		// but no friend_list returns 0 here and on every call after.
		if(this.friends == null || this.friends.length == 0) {
			this.count = 0;
		} 
		return count;
	}
	/**
	 * 获取好友信息列表
	 * @return 好友信息列表
	 */
	public GetOnlineFriendsResponse$OnlineFriendItem[] getFriends() {
		return friends;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("count: ").append(this.getCount()).append("\n");
		// Each item adds one comma-separated line of its fields.
		if( friends != null) {
			for( final GetOnlineFriendsResponse$OnlineFriendItem fi : friends) {				
				sb.append("userId: ").append(fi.getUserId()).append(",")
					.append("userName: ").append(fi.getUserName()).append(",")
					.append("head_url: ").append(fi.getHeadUrl()).append(",")
					.append("is_online: ").append(fi.isOnline()).append(",")
					.append("status: ").append(fi.getStatus()).append(",")
					.append("network: ").append(fi.getNetwork()).append(",")
					.append("group: ").append(fi.getGroup()).append(",")
					.append("is_contact: ").append(fi.getIsContact())
					.append("\n");
			}
		}
		return sb.toString();
	}
	

}
