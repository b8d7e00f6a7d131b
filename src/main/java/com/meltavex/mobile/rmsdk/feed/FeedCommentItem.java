/*
 * Holds one comment attached to a feed entry, filled from JSON keys through @JsonProperty. Some
 * accessor names differ from the fields they read: getId returns commentId from "id", getTime
 * returns timeText from "time", and getContent and getComment map to contentText and commentText.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FeedCommentItem extends ResponseBase {
	@JsonProperty("id")
	private long commentId;
	@JsonProperty("user_id")
	private long userId;
	@JsonProperty("user_name")
	private String userName;
	@JsonProperty("head_url")
	private String headUrl;
	/**
	 * The server's "time" value is kept as a string and never parsed into a timestamp here.
	 */
	@JsonProperty("time")
	private String timeText;
	/**
	 * "content" and "comment" are separate keys, stored in separate fields with their own
	 * accessors.
	 */
	@JsonProperty("content")
	private String contentText;
	@JsonProperty("comment")
	private String commentText;
	
	
	
	public String getComment() {
		return commentText;
	}

	public void setComment(String comment) {
		this.commentText = comment;
	}

	public String getContent() {
		return contentText;
	}

	public void setContent(String contentText) {
		this.contentText = contentText;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public long getId() {
		return commentId;
	}

	public void setId(long commentId) {
		this.commentId = commentId;
	}

	public String getTime() {
		return timeText;
	}

	public void setTime(String timeText) {
		this.timeText = timeText;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
