/*
 * Blog details nested in a share.get reply as the blog_info value. The annotated constructor
 * builds them from eleven JSON keys, and they are read through getters. The view, comment and
 * share counts and the visible flag are ints; the id and time are longs.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetShareResponse$BlogInfo {

	/**
	 * Each key fills the matching camel-case field; for example, head_url fills headUrl and
	 * share_count fills shareCount.
	 */
	@JsonCreator
	public GetShareResponse$BlogInfo(@JsonProperty(value = "id") long id,
			@JsonProperty(value = "user_id") int userId,
			@JsonProperty(value = "user_name") String userName,
			@JsonProperty(value = "head_url") String headUrl,
			@JsonProperty(value = "time") long time,
			@JsonProperty(value = "title") String title,
			@JsonProperty(value = "content") String content,
			@JsonProperty(value = "view_count") int viewCount,
			@JsonProperty(value = "comment_count") int commentCount,
			@JsonProperty(value = "visible") int visible,
			@JsonProperty(value = "share_count") int shareCount) {
		this.id = id;
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.time = time;
		this.title = title;
		this.content = content;
		this.viewCount = viewCount;
		this.commentCount = commentCount;
		this.visible = visible;
		this.shareCount = shareCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public long getId() {
		return id;
	}

	public int getShareCount() {
		return shareCount;
	}

	public long getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public int getViewCount() {
		return viewCount;
	}

	public int getVisible() {
		return visible;
	}

	/**
	 * These fields are private and have no setters, unlike the package-access fields of the
	 * sibling nested types, so code outside this class cannot change them after construction.
	 */
	private long id;
	private int userId;
	private String userName;
	private String headUrl;
	private long time;
	private String title;
	private String content;
	private int viewCount;
	private int commentCount;
	private int visible;
	private int shareCount;
}
