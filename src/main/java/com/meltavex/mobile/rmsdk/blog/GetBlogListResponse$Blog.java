package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetBlogListResponse$Blog {

    /**
     * time is kept as the string received; no date parsing happens in this class.
     */
    private String cate, content, time, title;

    /**
     * visible is kept as a raw int code. This class gives it no meaning and does no range check.
     */
    private int commentCount, viewCount, visible;

    private long id;

    /**
     * The only constructor takes every field, so adding a field means adding an annotated
     * parameter here as well as a setter.
     */
    @JsonCreator
    public GetBlogListResponse$Blog(@JsonProperty(value = "id") long id,
            @JsonProperty(value = "time") String time,
            @JsonProperty(value = "cate") String cate,
            @JsonProperty(value = "title") String title,
            @JsonProperty(value = "content") String content,
            @JsonProperty(value = "view_count") int viewCount,
            @JsonProperty(value = "comment_count") int commentCount,
            @JsonProperty(value = "visible") int visible) {
        super();
        this.id = id;
        this.time = time;
        this.cate = cate;
        this.title = title;
        this.content = content;
        this.viewCount = viewCount;
        this.commentCount = commentCount;
        this.visible = visible;
    }

    /**
     * @return the cate
     */
    public String getCate() {
        return cate;
    }

    /**
     * @return the commentCount
     */
    public int getCommentCount() {
        return commentCount;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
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
     * @param cate
     *            the cate to set
     */
    public void setCate(String cate) {
        this.cate = cate;
    }

    /**
     * @param commentCount
     *            the commentCount to set
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(long id) {
        this.id = id;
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

    /**
     * Includes the full content, so the output grows with the length of the post body.
     */
    @Override
    public String toString() {
        return "Blog [id=" + id + ", time=" + time + ", cate=" + cate
                + ", title=" + title + ", content=" + content + ", viewCount="
                + viewCount + ", commentCount=" + commentCount + ", visible="
                + visible + "]";
    }
}
