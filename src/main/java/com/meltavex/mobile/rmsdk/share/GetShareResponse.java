/*
 * Holds one share.get reply. The annotated constructor takes twenty JSON values, including three
 * nested objects for photo_info, blog_info and album_info. Scalar values have getters, but
 * shareCount, viewCount and the three nested objects have none and are reachable only through
 * package access. toString prints fifteen scalar values on one line and leaves out the share and
 * view counts and the nested objects.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.photos.GetAlbumResponse;

public class GetShareResponse extends ResponseBase {

	/**
	 * shareCount and viewCount come from the share_count and view_count keys; unlike the other
	 * scalars, neither has a getter and toString does not print them.
	 */
	int shareCount;
	int viewCount;

	long id;
	int userId;
	int type;
	long time;
	String strTime;

	long sourceId;
	String userName;
	int sourceOwnerId;
	String sourceOwnerName;

	int commentCount;

	String title;
	String description;

	String photo;
	String url;
	String headUrl;

	/**
	 * blog_info and album_info are built by the JsonCreator constructors of
	 * GetShareResponse$BlogInfo and GetShareResponse$AlbumInfo; photo_info uses the Photo type
	 * nested in GetAlbumResponse.
	 */
	GetAlbumResponse.Photo photoInfo;
	GetShareResponse$BlogInfo blogInfo;
	GetShareResponse$AlbumInfo albumInfo;

	/**
	 * Two id and name pairs arrive separately and fill different fields: user_id with user_name,
	 * and source_owner_id with source_owner_name.
	 */
	@JsonCreator
	public GetShareResponse(@JsonProperty(value = "id") long id,
			@JsonProperty(value = "user_id") int userId,
			@JsonProperty(value = "type") int type,
			@JsonProperty(value = "time") long time,
			@JsonProperty(value = "str_time") String strTime,
			@JsonProperty(value = "source_id") long sourceId,
			@JsonProperty(value = "user_name") String userName,
			@JsonProperty(value = "source_owner_id") int sourceOwnerId,
			@JsonProperty(value = "source_owner_name") String sourceOwnerName,
			@JsonProperty(value = "comment_count") int commentCount,
			@JsonProperty(value = "share_count") int shareCount,
			@JsonProperty(value = "view_count") int viewCount,
			@JsonProperty(value = "title") String title,
			@JsonProperty(value = "description") String description,
			@JsonProperty(value = "photo") String photo,
			@JsonProperty(value = "url") String url,
			@JsonProperty(value = "head_url") String headUrl,
			@JsonProperty(value = "photo_info") GetAlbumResponse.Photo photoInfo,
			@JsonProperty(value = "blog_info") GetShareResponse$BlogInfo blogInfo,
			@JsonProperty(value = "album_info") GetShareResponse$AlbumInfo albumInfo) {
		this.id = id;
		this.userId = userId;
		this.type = type;
		this.time = time;
		this.strTime = strTime;
		this.sourceId = sourceId;
		this.userName = userName;
		this.sourceOwnerId = sourceOwnerId;
		this.sourceOwnerName = sourceOwnerName;
		this.commentCount = commentCount;
		this.shareCount = shareCount;
		this.viewCount = viewCount;
		this.title = title;
		this.description = description;
		this.photo = photo;
		this.url = url;
		this.headUrl = headUrl;
		this.photoInfo = photoInfo;
		this.blogInfo = blogInfo;
		this.albumInfo = albumInfo;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getDescription() {
		return description;
	}

	public String getHeadUrl() {
		return headUrl;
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

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Output order is id, type, time, str_time, source_id, source_owner_id, source_owner_name,
	 * comment_count, title, description, photo, user_id, user_name, head_url and url. Each value
	 * is followed by a comma except url, which ends the line with "\n", and a null string prints
	 * as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("id: ").append(id).append(",");
		builder.append("type: ").append(type).append(",");
		builder.append("time: ").append(time).append(",");
		builder.append("str_time: ").append(strTime).append(",");
		builder.append("source_id: ").append(sourceId).append(",");
		builder.append("source_owner_id: ").append(sourceOwnerId).append(",");
		builder.append("source_owner_name: ").append(sourceOwnerName)
				.append(",");
		builder.append("comment_count: ").append(commentCount).append(",");
		builder.append("title: ").append(title).append(",");
		builder.append("description: ").append(description).append(",");
		builder.append("photo: ").append(photo).append(",");
		builder.append("user_id: ").append(userId).append(",");
		builder.append("user_name: ").append(userName).append(",");
		builder.append("head_url: ").append(headUrl).append(",");
		builder.append("url: ").append(url).append("\n");

		return builder.toString();
	}
}
