/*
 * Holds one user's entry from an online-status reply, with user_id and is_online bound to fields
 * by annotation and filled through setters rather than a constructor.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetOnlineStatusResponse$Friend {
	
	@JsonProperty("user_id")
	private long userId;
	
	@JsonProperty("is_online")
	private int isOnline;
	
	public int getIsOnline() {
		return isOnline;
	}

	public long getUserId() {
		return userId;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	@Override
	public String toString(){
		// Produces text such as Friend: [userId=7, isOnline=1].
		StringBuilder sb = new StringBuilder();
		sb.append("Friend: [");
		sb.append("userId=").append(userId).append(", ");
		sb.append("isOnline=").append(isOnline);
		sb.append("]");
		return sb.toString();
	}
}
