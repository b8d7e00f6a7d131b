/*
 * Holds one news entry with the same fields and JSON keys as GetFriendRequestResponseItem minus
 * the owner pair, and with id, user_id, user_name and head_url as arrays. The accessors are plain
 * getters and setters with no checks or copies.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetNewsListResponseItem extends ResponseBase {

	/**
	 * The array fields are returned by reference, and nothing here keeps id, userId, userName and
	 * headUrl the same length.
	 */
	@JsonProperty("id")
	private long[] id;
	@JsonProperty("type")
	private int type;
	@JsonProperty("user_id")
	private long[] userId;
	@JsonProperty("user_name")
	private String[] userName;
	@JsonProperty("head_url")
	private String[] headUrl;
	/**
	 * time stays a String, and no parsing happens here.
	 */
	@JsonProperty("time")
	private String time;
	/**
	 * sourceId is a primitive long, so it reads 0 until set.
	 */
	@JsonProperty("source_id")
	private long sourceId;
	@JsonProperty("prefix")
	private String prefix;
	@JsonProperty("title")
	private String title;
	/**
	 * The field suffix maps to the key sufix and is reached through getSufix and setSufix.
	 */
	@JsonProperty("sufix")
	private String suffix;
	@JsonProperty("brief")
	private String brief;
	@JsonProperty("latest")
	private boolean latest;
	/**
	 * userCount is kept as received and is not tied to the lengths of the arrays.
	 */
	@JsonProperty("user_count")
	private int userCount;
	
	public String getBrief() {
		return brief;
	}

	public String[] getHeadUrl() {
		return headUrl;
	}
	
	public long[] getId() {
		return id;
	}
	
	public String getPrefix() {
		return prefix;
	}

	public long getSourceId() {
		return sourceId;
	}

	public String getSufix() {
		return suffix;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public int getUserCount() {
		return userCount;
	}
	
	public long[] getUserId() {
		return userId;
	}
	
	public String[] getUserName() {
		return userName;
	}
	
	public boolean isLatest() {
		return latest;
	}
	
	public void setBrief(String brief) {
		this.brief = brief;
	}
	
	public void setHeadUrl(String[] headUrl) {
		this.headUrl = headUrl;
	}
	
	public void setId(long[] id) {
		this.id = id;
	}
	
	public void setLatest(boolean latest) {
		this.latest = latest;
	}
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	public void setSourceId(long sourceId) {
		this.sourceId = sourceId;
	}
	
	public void setSufix(String suffix) {
		this.suffix = suffix;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}
	
	public void setUserId(long[] userId) {
		this.userId = userId;
	}
	
	public void setUserName(String[] userName) {
		this.userName = userName;
	}
	
}
