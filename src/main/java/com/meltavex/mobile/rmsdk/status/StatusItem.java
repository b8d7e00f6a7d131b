/*
 * Models one status post, filled from JSON through the annotated constructor and open to change
 * through setters. A reposted item keeps the post it forwards in origin, which is itself a
 * StatusItem, so items can nest level after level, and toString prints that nesting inline.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class StatusItem {

	/**
	 * Parameter order differs from field declaration order, so anyone building an item by hand
	 * must follow this signature, not the field list.
	 */
	@JsonCreator
	public StatusItem(
			@JsonProperty("id") long id,
			@JsonProperty("user_id") long userId,
			@JsonProperty("time") long time,
			@JsonProperty("content") String content,
			@JsonProperty("comment_count") int commentCount,
			@JsonProperty("user_name") String userName,
			@JsonProperty("head_url") String headURL,
			@JsonProperty("forward_count") int forwardCount,
			@JsonProperty("origin") StatusItem origin,
			@JsonProperty("lbs_data") LBSItem lbsData) {
		this.id = id;
		this.userId = userId;
		this.time = time;
		this.content = content;
		this.commentCount = commentCount;
		this.userName = userName;
		this.headURL = headURL;
		this.forwardCount = forwardCount;
		this.origin = origin;
		this.lbsData = lbsData;
	}

	private long id;

	private long userId;

	private long time;

	private String content;

	private int commentCount;

	private String userName;

	private String headURL;

	private int forwardCount;

	/**
	 * Another StatusItem, which allows a chain of nested posts; a null value means there is no
	 * further level.
	 */
	private StatusItem origin;

	private LBSItem lbsData;

	public int getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public int getForwardCount() {
		return forwardCount;
	}

	public String getHeadURL() {
		return headURL;
	}

	public long getId() {
		return id;
	}

	public LBSItem getLBSData() {
		return lbsData;
	}

	public StatusItem getOrigin() {
		return origin;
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

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setForwardCount(int forwardCount) {
		this.forwardCount = forwardCount;
	}

	public void setHeadURL(String headURL) {
		this.headURL = headURL;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLBSData(LBSItem lbsData) {
		this.lbsData = lbsData;
	}

	public void setOrigin(StatusItem origin) {
		this.origin = origin;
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
		// Concatenation turns null fields into the text null, and origin is printed through its
		// own toString. A forwarded post therefore shows as StatusItem [id=2, ...,
		// origin=StatusItem [id=1, ..., origin=null, ...], ...].
		return "StatusItem [id=" + id + ", userId=" + userId + ", time="
				+ time + ", content=" + content + ", commentCount="
				+ commentCount + ", userName=" + userName + ", headURL="
				+ headURL + ", forwardCount=" + forwardCount + ", origin="
				+ origin + ", lbsData=" + lbsData + "]";
	}
	

	

}
