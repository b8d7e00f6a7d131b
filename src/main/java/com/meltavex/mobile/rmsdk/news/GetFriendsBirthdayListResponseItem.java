/*
 * Holds one friend birthday entry as scalar fields, a single user id, user name, head_url value
 * and birthday, rather than the arrays that the news items use.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetFriendsBirthdayListResponseItem extends ResponseBase {

	/**
	 * userId is a primitive long, so it reads 0 until set.
	 */
	@JsonProperty("user_id")
	private long userId;
	@JsonProperty("user_name")
	private String userName;
	@JsonProperty("head_url")
	private String headUrl;
	/**
	 * birthday is kept as the raw String, and no date parsing or format check happens in this
	 * class.
	 */
	@JsonProperty("birthday")
	private String birthday;
	
	public String getBirthday() {
		return birthday;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public long getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
