/*
 * Album details nested in a share.get reply, where GetShareResponse receives them as the
 * album_info value. The annotated constructor builds the object from fourteen JSON keys, and it is
 * read through getters only. Flags such as visible and has_password are plain ints rather than
 * booleans, and create_time and upload_time are longs.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetShareResponse$AlbumInfo {

	/**
	 * Each key fills the matching camel-case field; for example, has_password fills hasPassword
	 * and user_name fills userName. The album id here is an int, while the blog id in
	 * GetShareResponse$BlogInfo is a long.
	 */
	@JsonCreator
	public GetShareResponse$AlbumInfo(@JsonProperty(value = "id") int id,
			@JsonProperty(value = "img") String img,
			@JsonProperty(value = "title") String title,
			@JsonProperty(value = "create_time") long createTime,
			@JsonProperty(value = "upload_time") long uploadTime,
			@JsonProperty(value = "description") String description,
			@JsonProperty(value = "location") String location,
			@JsonProperty(value = "size") int size,
			@JsonProperty(value = "visible") int visible,
			@JsonProperty(value = "comment_count") int commentCount,
			@JsonProperty(value = "user_id") int userId,
			@JsonProperty(value = "album_type") int albumType,
			@JsonProperty(value = "has_password") int hasPassword,
			@JsonProperty(value = "user_name") String userName) {
		this.id = id;
		this.img = img;
		this.title = title;
		this.createTime = createTime;
		this.uploadTime = uploadTime;
		this.description = description;
		this.location = location;
		this.size = size;
		this.visible = visible;
		this.commentCount = commentCount;
		this.userId = userId;
		this.albumType = albumType;
		this.hasPassword = hasPassword;
		this.userName = userName;
	}

	public int getAlbumType() {
		return albumType;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public int getHasPassword() {
		return hasPassword;
	}

	public int getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getLocation() {
		return location;
	}

	public int getSize() {
		return size;
	}

	public String getTitle() {
		return title;
	}

	public long getUploadTime() {
		return uploadTime;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public int getVisible() {
		return visible;
	}

	/**
	 * These fields have package access and no setters, so their values can change only from code
	 * inside this package.
	 */
	int id;
	String img;
	String title;
	long createTime;
	long uploadTime;
	String description;
	String location;
	int size;
	int visible;
	int commentCount;

	int userId;
	int albumType;

	int hasPassword;
	String userName;
}
