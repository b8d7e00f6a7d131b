package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * blog.get 调用的返回结果
 */
public class GetBlogResponse extends ResponseBase {

    @JsonProperty(value = "id")
    private long id;

    @JsonProperty(value = "user_id")
    private long userId;

    @JsonProperty(value = "user_name")
    private String userName;

    /**
     * headUrl is stored exactly as received; nothing here checks its form.
     */
    @JsonProperty(value = "head_url")
    private String headUrl;

    /**
     * time stays the server's string, with no parsing or time zone handling.
     */
    @JsonProperty(value = "time")
    private String time;

    @JsonProperty(value = "title")
    private String title;

    @JsonProperty(value = "content")
    private String content;
    
    /**
     * The int counts stay 0 until they are assigned.
     */
    @JsonProperty(value = "view_count")
    private int viewCount;

    @JsonProperty(value = "comment_count")
    private int commentCount;

    /**
     * visible is a raw int code, as in the list entries; this class does not interpret it.
     */
    @JsonProperty(value = "visible")
    private int visible;

    /**
     * shareCount is carried only by this response; list entries have no such field.
     */
    @JsonProperty(value = "share_count")
    private int shareCount;

    /**
     * @return the id
     */
    public long getId() {
        return id;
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
     * @return the headUrl
     */
    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * @return the time
     */
    public String getTime() {
        return time;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return the commentCount
     */
    public int getCommentCount() {
        return commentCount;
    }

    /**
     * @return the shareCount
     */
    public int getShareCount() {
        return shareCount;
    }

    /**
     * @return the viewCount
     */
    public int getViewCount() {
        return viewCount;
    }

    /**
     * @return the visible
     */
    public int getVisible() {
        return visible;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * @param userName
     *            the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @param headUrl
     *            the headUrl to set
     */
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * @param time
     *            the time to set
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @param commentCount
     *            the commentCount to set
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * @param shareCount
     *            the shareCount to set
     */
    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * @param viewCount
     *            the viewCount to set
     */
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * @param visible
     *            the visible to set
     */
    public void setVisible(int visible) {
        this.visible = visible;
    }
}
