/*
 * Holds the reply describing a single photo, with each field tagged directly with its JSON key
 * rather than passed through a constructor. It uses the same eleven keys and field names as
 * GetAlbumResponse.Photo, though the two types share no code.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetPhotoResponse extends ResponseBase{

	/**
	 * The class declares no constructor, so only the implicit no-argument one exists, and values
	 * arrive through these tagged fields or the setters.
	 */
	@JsonProperty("id")
	private long id;
	@JsonProperty("album_id")
	private long albumId;
	@JsonProperty("user_id")
	private long userId;
	@JsonProperty("user_name")
	private String userName;
	@JsonProperty("img_head")
	private String imgHead;
	@JsonProperty("img_large")
	private String imgLarge;
	@JsonProperty("caption")
	private String caption;
	@JsonProperty("time")
	private long time;
	@JsonProperty("view_count")
	private int viewCount;
	@JsonProperty("comment_count")
	private int commentCount;
	@JsonProperty("album_name")
	private String albumName;
	
	public long getAlbumId() {
		return albumId;
	}
	public String getAlbumName() {
		return albumName;
	}
	public String getCaption() {
		return caption;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public long getId() {
		return id;
	}
	public String getImgHead() {
		return imgHead;
	}
	public String getImgLarge() {
		return imgLarge;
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
	public int getViewCount() {
		return viewCount;
	}
	public void setAlbumId(long albumId) {
		this.albumId = albumId;
	}
	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setImgHead(String imgHead) {
		this.imgHead = imgHead;
	}
	public void setImgLarge(String imgLarge) {
		this.imgLarge = imgLarge;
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
	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
	
	@Override
	public String toString() {
		// The text starts with Photo rather than the class name, so log output reads the same as
		// for GetAlbumResponse.Photo.
		return "Photo [id=" + id + ", albumId=" + albumId + ", userId="
				+ userId + ", userName=" + userName + ", imgHead=" + imgHead
				+ ", imgLarge=" + imgLarge + ", caption=" + caption
				+ ", time=" + time + ", viewCount=" + viewCount
				+ ", commentCount=" + commentCount + ", albumName="
				+ albumName + "]";
	}
	
}
