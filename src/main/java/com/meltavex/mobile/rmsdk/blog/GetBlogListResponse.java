package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetBlogListResponse extends ResponseBase {

    @JsonProperty(value = "blog_list")
    private List<GetBlogListResponse$Blog> blogList;

    @JsonProperty(value = "count")
    private int count;

    @JsonProperty(value = "user_id")
    private long userId;

    @JsonProperty(value = "user_name")
    private String userName;

    /**
     * @return the blogList
     */
    public List<GetBlogListResponse$Blog> getBlogList() {
        // Never returns null. When "blog_list" was absent, callers get a new empty list each time,
        // so anything added to it is not kept here.
        return blogList == null ? new ArrayList<GetBlogListResponse$Blog>() : blogList;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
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
     * @param blogList
     *            the blogList to set
     */
    public void setBlogList(List<GetBlogListResponse$Blog> blogList) {
        this.blogList = blogList;
    }

    /**
     * @param count
     *            the count to set
     */
    public void setCount(int count) {
        this.count = count;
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
}
