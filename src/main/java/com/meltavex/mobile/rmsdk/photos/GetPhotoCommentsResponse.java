/*
 * Holds the reply to a comments request: a count and a list of Comment entries under comment_list.
 * Each Comment is built through its @JsonCreator constructor from eight tagged keys.
 * getCommentList returns an empty list instead of null when no list was set.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetPhotoCommentsResponse extends ResponseBase {

	/**
	 * count is kept as received and is not tied to commentList.size().
	 */
	@JsonProperty("count")
	private int count;
	@JsonProperty("comment_list")
	private List<Comment> commentList;

	public List<Comment> getCommentList() {
		// Each call made while no list is stored returns a new empty ArrayList that is not saved,
		// so changes to it are lost; use setCommentList to keep a list.
		if (commentList == null)
			return new ArrayList<Comment>();
		return commentList;
	}

	public int getCount() {
		return count;
	}

	public void setCommentList(List<Comment> commentList) {
		this.commentList = commentList;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * One comment; its fields carry no annotations and are filled by the constructor or the
	 * setters.
	 */
	public static class Comment {
		private long id;
		private long userId;
		private String userName;
		private String headUrl;
		private String content;
		private long time;
		/**
		 * whisper and fromMobile are ints passed through unchanged; nothing in this class reads
		 * meaning into their values.
		 */
		private int whisper;
		private int fromMobile;

		@JsonCreator
		public Comment(@JsonProperty("id")
		long id, @JsonProperty("user_id")
		long userId, @JsonProperty("user_name")
		String userName, @JsonProperty("head_url")
		String headUrl, @JsonProperty("content")
		String content, @JsonProperty("time")
		long time, @JsonProperty("whisper")
		int whisper, @JsonProperty("from_mobile")
		int fromMobile) {
			super();
			this.id = id;
			this.userId = userId;
			this.userName = userName;
			this.headUrl = headUrl;
			this.content = content;
			this.time = time;
			this.whisper = whisper;
			this.fromMobile = fromMobile;
		}

		public String getContent() {
			return content;
		}

		public int getFromMobile() {
			return fromMobile;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public long getId() {
			return id;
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

		public int getWhisper() {
			return whisper;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setFromMobile(int fromMobile) {
			this.fromMobile = fromMobile;
		}

		public void setHeadUrl(String headUrl) {
			this.headUrl = headUrl;
		}

		public void setId(long id) {
			this.id = id;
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

		public void setWhisper(int whisper) {
			this.whisper = whisper;
		}

		@Override
		public String toString() {
			return "Comment [id=" + id + ", userId=" + userId + ", userName="
					+ userName + ", headUrl=" + headUrl + ", content="
					+ content + ", time=" + time + ", whisper=" + whisper
					+ ", fromMobile=" + fromMobile + "]";
		}

	}
}
