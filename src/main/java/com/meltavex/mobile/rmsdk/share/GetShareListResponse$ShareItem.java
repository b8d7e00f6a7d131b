/*
 * One entry of a share.gets item list, built once by the annotated constructor from thirteen JSON
 * keys and read afterwards through getters only. Its fields have package access and no setters, so
 * GetShareListResponse.toString reads them directly from the same package. Time arrives both as a
 * long time and as a str_time string.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetShareListResponse$ShareItem {

	/**
	 * Each JsonProperty value gives the JSON key for its parameter; the keys are snake_case while
	 * the fields are camel case, so for example source_owner_name fills sourceOwnerName.
	 */
	@JsonCreator
	public GetShareListResponse$ShareItem(@JsonProperty(value = "id") long id,
			@JsonProperty(value = "type") int type,
			@JsonProperty(value = "time") long time,
			@JsonProperty(value = "str_time") String strTime,
			@JsonProperty(value = "source_id") long sourceId,
			@JsonProperty(value = "source_owner_id") int sourceOwnerId,
			@JsonProperty(value = "source_owner_name") String sourceOwnerName,
			@JsonProperty(value = "comment_count") int commentCount,
			@JsonProperty(value = "title") String title,
			@JsonProperty(value = "description") String description,
			@JsonProperty(value = "photo") String photo,
			@JsonProperty(value = "url") String url,
			@JsonProperty(value = "video_support") int videoSupport) {
		this.id = id;
		this.type = type;
		this.time = time;
		this.strTime = strTime;
		this.sourceId = sourceId;
		this.sourceOwnerId = sourceOwnerId;
		this.sourceOwnerName = sourceOwnerName;
		this.commentCount = commentCount;
		this.title = title;
		this.description = description;
		this.photo = photo;
		this.url = url;
		this.videoSupport = videoSupport;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getDescription() {
		return description;
	}

	public long getId() {
		return id;
	}

	public String getPhoto() {
		return photo;
	}

	public long getSourceId() {
		return sourceId;
	}

	public int getSourceOwnerId() {
		return sourceOwnerId;
	}

	public String getSourceOwnerName() {
		return sourceOwnerName;
	}

	public String getStrTime() {
		return strTime;
	}

	public long getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public int getVideoSupport() {
		return videoSupport;
	}

	/**
	 * These fields are package-private rather than private so that code in this package, such as
	 * GetShareListResponse.toString, can read them without getters.
	 */
	long id;
	int type;
	long time;
	String strTime;

	long sourceId;
	int sourceOwnerId;
	String sourceOwnerName;

	int commentCount;

	String title;
	String description;

	String photo;
	String url;

	int videoSupport;
}
