/*
 * Holds the reply listing albums: a count and a list of Album entries read from the album_list
 * key. Each Album is built through its @JsonCreator constructor, whose thirteen parameters name
 * the keys it takes, and then exposes them through plain getters and setters. getAlbums never
 * returns null; when no list was set, it hands back a fresh empty list.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetAlbumsResponse extends ResponseBase{

	/**
	 * The Java field is named albums while its key is album_list; the annotation string is what
	 * ties them together.
	 */
	@JsonProperty("album_list")
	private List<Album> albums;
	/**
	 * count is kept as given and not computed from the list, so it can differ from
	 * getAlbums().size().
	 */
	@JsonProperty("count")
	private int count;
	
	public List<Album> getAlbums() {
		// The empty list is created anew on each call and is not stored, so adding to it changes
		// nothing in this response; use setAlbums to keep a list.
		if(albums == null) return new ArrayList<Album>();
		return albums;
	}
	
	public int getCount() {
		return count;
	}
	
	public void setAlbums(List<Album> albums) {
		this.albums = albums;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * One album entry; its fields have no annotations and get values through the constructor or
	 * the setters.
	 */
	public static class Album{
		
		private long id;
		private String img;
		private String title;
		private long createTime;
		private long uploadTime;
		private String description;
		private String location;
		private int size;
		private int visible;
		private int commentCount;
		private long userId;
		private int albumType;
		/**
		 * hasPassword, visible and albumType are plain ints passed through as received; nothing in
		 * this class checks or interprets their values.
		 */
		private int hasPassword;
		
		/**
		 * Keys pair with arguments by position, and several neighbours share a type (long for
		 * create_time and upload_time, int for size, visible and comment_count), so a misplaced
		 * tag would silently swap values.
		 */
		@JsonCreator
		public Album(@JsonProperty("id")
		long id, @JsonProperty("img")
		String img, @JsonProperty("title")
		String title, @JsonProperty("create_time")
		long createTime, @JsonProperty("upload_time")
		long uploadTime, @JsonProperty("description")
		String description, @JsonProperty("location")
		String location, @JsonProperty("size")
		int size, @JsonProperty("visible")
		int visible, @JsonProperty("comment_count")
		int commentCount, @JsonProperty("user_id")
		long userId, @JsonProperty("album_type")
		int albumType, @JsonProperty("has_password")
		int hasPassword) {
			super();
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
		public long getId() {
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
		public long getUserId() {
			return userId;
		}
		public int getVisible() {
			return visible;
		}
		public void setAlbumType(int albumType) {
			this.albumType = albumType;
		}
		public void setCommentCount(int commentCount) {
			this.commentCount = commentCount;
		}
		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public void setHasPassword(int hasPassword) {
			this.hasPassword = hasPassword;
		}
		public void setId(long id) {
			this.id = id;
		}
		public void setImg(String img) {
			this.img = img;
		}
		public void setLocation(String location) {
			this.location = location;
		}
		public void setSize(int size) {
			this.size = size;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setUploadTime(long uploadTime) {
			this.uploadTime = uploadTime;
		}
		public void setUserId(long userId) {
			this.userId = userId;
		}
		public void setVisible(int visible) {
			this.visible = visible;
		}
		@Override
		public String toString() {
			return "Album [id=" + id + ", img=" + img + ", title=" + title
					+ ", createTime=" + createTime + ", uploadTime="
					+ uploadTime + ", description=" + description
					+ ", location=" + location + ", size=" + size
					+ ", visible=" + visible + ", commentCount=" + commentCount
					+ ", userId=" + userId + ", albumType=" + albumType
					+ ", hasPassword=" + hasPassword + "]";
		}

	}
}
