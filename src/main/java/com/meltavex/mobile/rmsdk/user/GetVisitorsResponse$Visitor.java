/*
 * Holds one visitor from a visitors reply, filled from JSON through the annotated constructor and
 * editable through setters. toString lists every field in constructor order.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetVisitorsResponse$Visitor {
	/**
	 * The picture URL comes from the "user_head" key, not "head_url" as in StatusItem. Gender is
	 * an int here, though GetUserInfoResponse keeps it as a String.
	 */
	@JsonCreator
	public GetVisitorsResponse$Visitor(
			@JsonProperty("user_id") long userId,
			@JsonProperty("user_name") String userName,
			@JsonProperty("user_head") String headUrl,
			@JsonProperty("time") long time,
			@JsonProperty("is_online") int isOnline,
			@JsonProperty("gender") int gender,
			@JsonProperty("is_friend") int isFriend,
			@JsonProperty("share_friends_count") int shareFriendsCount){
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.time = time;
		this.isOnline = isOnline;
		this.gender = gender;
		this.isFriend = isFriend;
		this.shareFriendsCount = shareFriendsCount;
	}
	
	private long userId;
	
	private String userName;
	
	private String headUrl;
	
	/**
	 * Bound from "time" as a long; no unit or conversion is applied here.
	 */
	private long time;
	
	/**
	 * The is_online, gender and is_friend ints are kept as received, and this class names none of
	 * their values.
	 */
	private int isOnline;
	
	private int gender;
	
	private int isFriend;
	
	private int shareFriendsCount;

	
	public int getGender() {
		return gender;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public int getIsFriend() {
		return isFriend;
	}

	public int getIsOnline() {
		return isOnline;
	}

	public int getShareFriendsCount() {
		return shareFriendsCount;
	}

	public long getTime() {
		return time;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public void setShareFriendsCount(int shareFriendsCount) {
		this.shareFriendsCount = shareFriendsCount;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		// Builds text in field order, for example Visitor: [userId=42, userName=null,
		// headUrl=null, time=0, isOnline=0, gender=0, isFriend=0, shareFriendsCount=3]. A null
		// string prints as null because StringBuilder.append does so.
		StringBuilder sb = new StringBuilder();
		sb.append("Visitor: [");
		sb.append("userId=").append(userId).append(", ");
		sb.append("userName=").append(userName).append(", ");
		sb.append("headUrl=").append(headUrl).append(", ");
		sb.append("time=").append(time).append(", ");
		sb.append("isOnline=").append(isOnline).append(", ");
		sb.append("gender=").append(gender).append(", ");
		sb.append("isFriend=").append(isFriend).append(", ");
		sb.append("shareFriendsCount=").append(shareFriendsCount);
		sb.append("]");
		return sb.toString();
	}
	
	
}
