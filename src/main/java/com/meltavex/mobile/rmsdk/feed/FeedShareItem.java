/*
 * Holds the shared-content part of a feed entry: source and owner ids, owner name, links and a
 * comment, each mapped from a JSON key with plain accessors.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FeedShareItem extends ResponseBase {
	@JsonProperty("source_id")
	private long sourceId;
	@JsonProperty("owner_id")
	private long ownerId;
	@JsonProperty("owner_name")
	private String ownerName;
	@JsonProperty("url")
	private String url;
	@JsonProperty("video_url")
	private String videoUrl;
	/**
	 * "video_support" is held as an int flag and returned as received, with no conversion to
	 * boolean.
	 */
	@JsonProperty("video_support")
	private int videoSupport;
	@JsonProperty("comment")
	private String comment;
	
	
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public long getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public long getSourceId() {
		return sourceId;
	}
	public void setSourceId(long sourceId) {
		this.sourceId = sourceId;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getVideoSupport() {
		return videoSupport;
	}
	public void setVideoSupport(int videoSupport) {
		this.videoSupport = videoSupport;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
