/*
 * Holds the reply to an album request: an album name, a count and a list of Photo entries, each
 * outer field tagged with its JSON key. Each Photo is filled only through its @JsonCreator
 * constructor, whose parameters carry the keys. getPhotoList never returns null, so callers can
 * loop over it without a null check.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetAlbumResponse extends ResponseBase{

	/**
	 * The string in each annotation is the key this field is tagged with, so renaming the Java
	 * field leaves the key unchanged.
	 */
	@JsonProperty("album_name")
	private String albumName;
	@JsonProperty("photo_list")
	private List<Photo> photoList;
	/**
	 * count is stored as received and is not derived from photoList.size() here, so the two values
	 * can differ.
	 */
	@JsonProperty("count")
	private int count;
	
	public String getAlbumName() {
		return albumName;
	}
	
	public int getCount() {
		return count;
	}
	
	public List<Photo> getPhotoList() {
		// When no list was set, each call returns a new empty ArrayList that is not kept, so items
		// added to it are lost; use setPhotoList to store a list.
		if(photoList == null) return new ArrayList<Photo>();
		return photoList;
	}
	
	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setPhotoList(List<Photo> photoList) {
		this.photoList = photoList;
	}

	/**
	 * One photo entry; its fields carry no annotations and get values only through the constructor
	 * or the setters.
	 */
	public static class Photo{
		
		private long id;
		private long albumId;
		private long userId;
		private String userName;
		private String imgHead;
		private String imgLarge;
		private String caption;
		private long time;
		private int viewCount;
		private int commentCount;
		private String albumName;
		
		/**
		 * Each parameter is paired with its key by position, and many neighbours share a type
		 * (long for id, album_id and user_id), so a misplaced tag would swap values without a
		 * compile error.
		 */
		@JsonCreator
		public Photo(@JsonProperty("id")
		long id, @JsonProperty("album_id")
		long albumId, @JsonProperty("user_id")
		long userId, @JsonProperty("user_name")
		String userName, @JsonProperty("img_head")
		String imgHead, @JsonProperty("img_large")
		String imgLarge, @JsonProperty("caption")
		String caption, @JsonProperty("time")
		long time, @JsonProperty("view_count")
		int viewCount, @JsonProperty("comment_count")
		int commentCount, @JsonProperty("album_name")
		String albumName) {
			super();
			this.id = id;
			this.albumId = albumId;
			this.userId = userId;
			this.userName = userName;
			this.imgHead = imgHead;
			this.imgLarge = imgLarge;
			this.caption = caption;
			this.time = time;
			this.viewCount = viewCount;
			this.commentCount = commentCount;
			this.albumName = albumName;
		}
		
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
			return "Photo [id=" + id + ", albumId=" + albumId + ", userId="
					+ userId + ", userName=" + userName + ", imgHead=" + imgHead
					+ ", imgLarge=" + imgLarge + ", caption=" + caption
					+ ", time=" + time + ", viewCount=" + viewCount
					+ ", commentCount=" + commentCount + ", albumName="
					+ albumName + "]";
		}
 
	}
}
