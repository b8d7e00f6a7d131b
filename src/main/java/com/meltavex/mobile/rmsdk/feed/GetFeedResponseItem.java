package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetFeedResponseItem extends ResponseBase {
	@JsonProperty("id")
	private long id;
	@JsonProperty("source_id")
	private long sourceId;
	/**
	 * type is an int here, while GetFeedRequest sends feed types as a String.
	 */
	@JsonProperty("type")
	private int type;
	/**
	 * The response carries the time twice: time as a long, and str_time as ready-made text.
	 */
	@JsonProperty("time")
	private long time;
	@JsonProperty("str_time")
	private String strTime;
	@JsonProperty("user_id")
	private long userId;
	@JsonProperty("user_name")
	private String userName;
	@JsonProperty("head_url")
	private String headUrl;
	@JsonProperty("page_image_url")
	private String pageImageUrl;
	@JsonProperty("prefix")
	private String prefix;
	@JsonProperty("content")
	private String content;
	@JsonProperty("title")
	private String title;
	@JsonProperty("url")
	private String url;
	@JsonProperty("origin_type")
	private int originType;
	@JsonProperty("origin_title")
	private String originTitle;
	@JsonProperty("origin_img")
	private String originImg;
	/**
	 * origin_page_id is an int, while id, sourceId and userId are long.
	 */
	@JsonProperty("origin_page_id")
	private int originPageId;
	@JsonProperty("origin_url")
	private String originUrl;
	@JsonProperty("description")
	private String description;
	/**
	 * The key is spelled "attachement_list". Any change must still match the response key exactly.
	 */
	@JsonProperty("attachement_list")
	private List<FeedAttachmentItem> attachmentList;
	/**
	 * comment_count is a separate value from the response and is not derived from commentList.
	 */
	@JsonProperty("comment_count")
	private int commentCount;
	@JsonProperty("comment_list")
	private List<FeedCommentItem> commentList;
	@JsonProperty("likes")
	private List<FeedLikeItem> likes;
	@JsonProperty("page_checked")
	private int pageChecked;
	/**
	 * place, share and status_forward are single nested objects, not lists, unlike likes and
	 * comment_list.
	 */
	@JsonProperty("place")
	private FeedPlaceItem place;
	@JsonProperty("share")
	private FeedShareItem share;
	@JsonProperty("head_link")
	private String headLink;
	@JsonProperty("status_forward")
	private FeedStatusForwardItem statusForward;
	
	
	/**
	 * @return the attachmentList
	 */
	public List<FeedAttachmentItem> getAttachmentList() {
		return attachmentList;
	}
	/**
	 * @return the commentCount
	 */
	public int getCommentCount() {
		return commentCount;
	}
	/**
	 * @return the commentList
	 */
	public List<FeedCommentItem> getCommentList() {
		return commentList;
	}
	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return the headLink
	 */
	public String getHeadLink() {
		return headLink;
	}
	/**
	 * @return the headUrl
	 */
	public String getHeadUrl() {
		return headUrl;
	}
	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}
	/**
	 * @return the likes
	 */
	public List<FeedLikeItem> getLikes() {
		return likes;
	}
	/**
	 * @return the originImg
	 */
	public String getOriginImg() {
		return originImg;
	}
	/**
	 * @return the originPageId
	 */
	public int getOriginPageId() {
		return originPageId;
	}
	/**
	 * @return the originTitle
	 */
	public String getOriginTitle() {
		return originTitle;
	}
	/**
	 * @return the originType
	 */
	public int getOriginType() {
		return originType;
	}
	/**
	 * @return the originUrl
	 */
	public String getOriginUrl() {
		return originUrl;
	}
	/**
	 * @return the pageChecked
	 */
	public int getPageChecked() {
		return pageChecked;
	}
	/**
	 * @return the pageImageUrl
	 */
	public String getPageImageUrl() {
		return pageImageUrl;
	}
	/**
	 * @return the place
	 */
	public FeedPlaceItem getPlace() {
		return place;
	}
	/**
	 * @return the prefix
	 */
	public String getPrefix() {
		return prefix;
	}
	/**
	 * @return the share
	 */
	public FeedShareItem getShare() {
		return share;
	}
	/**
	 * @return the sourceId
	 */
	public long getSourceId() {
		return sourceId;
	}
	/**
	 * @return the statusForward
	 */
	public FeedStatusForwardItem getStatusForward() {
		return statusForward;
	}
	/**
	 * @return the strTime
	 */
	public String getStrTime() {
		return strTime;
	}
	/**
	 * @return the time
	 */
	public long getTime() {
		return time;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @return the userId
	 */
	public long getUserId() {
		return userId;
	}
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param attachmentList the attachmentList to set
	 */
	public void setAttachmentList(List<FeedAttachmentItem> attachmentList) {
		this.attachmentList = attachmentList;
	}
	/**
	 * @param commentCount the commentCount to set
	 */
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	/**
	 * @param commentList the commentList to set
	 */
	public void setCommentList(List<FeedCommentItem> commentList) {
		this.commentList = commentList;
	}
	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param headLink the headLink to set
	 */
	public void setHeadLink(String headLink) {
		this.headLink = headLink;
	}
	/**
	 * @param headUrl the headUrl to set
	 */
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * @param likes the likes to set
	 */
	public void setLikes(List<FeedLikeItem> likes) {
		this.likes = likes;
	}
	/**
	 * @param originImg the originImg to set
	 */
	public void setOriginImg(String originImg) {
		this.originImg = originImg;
	}
	/**
	 * @param originPageId the originPageId to set
	 */
	public void setOriginPageId(int originPageId) {
		this.originPageId = originPageId;
	}
	/**
	 * @param originTitle the originTitle to set
	 */
	public void setOriginTitle(String originTitle) {
		this.originTitle = originTitle;
	}
	/**
	 * @param originType the originType to set
	 */
	public void setOriginType(int originType) {
		this.originType = originType;
	}
	/**
	 * @param originUrl the originUrl to set
	 */
	public void setOriginUrl(String originUrl) {
		this.originUrl = originUrl;
	}
	/**
	 * @param pageChecked the pageChecked to set
	 */
	public void setPageChecked(int pageChecked) {
		this.pageChecked = pageChecked;
	}
	/**
	 * @param pageImageUrl the pageImageUrl to set
	 */
	public void setPageImageUrl(String pageImageUrl) {
		this.pageImageUrl = pageImageUrl;
	}
	/**
	 * @param place the place to set
	 */
	public void setPlace(FeedPlaceItem place) {
		this.place = place;
	}
	/**
	 * @param prefix the prefix to set
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	/**
	 * @param share the share to set
	 */
	public void setShare(FeedShareItem share) {
		this.share = share;
	}
	/**
	 * @param sourceId the sourceId to set
	 */
	public void setSourceId(long sourceId) {
		this.sourceId = sourceId;
	}
	/**
	 * @param statusForward the statusForward to set
	 */
	public void setStatusForward(FeedStatusForwardItem statusForward) {
		this.statusForward = statusForward;
	}
	/**
	 * @param strTime the strTime to set
	 */
	public void setStrTime(String strTime) {
		this.strTime = strTime;
	}
	/**
	 * @param time the time to set
	 */
	public void setTime(long time) {
		this.time = time;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(long userId) {
		this.userId = userId;
	}
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
