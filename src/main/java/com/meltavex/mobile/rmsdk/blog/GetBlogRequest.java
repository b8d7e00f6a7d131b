/*
 * Parameters for the blog.get call, with GetBlogResponse as the result type. @RestMethodName names
 * the remote method, and each field's @RequiredParam or @OptionalParam gives the parameter name
 * its value goes under. The constructor fixes the two required ids, and the optional fields are
 * set afterwards through setters. Content paging starts at page 1 with 900 per page, and the two
 * paging setters swap any value of zero or less for those same defaults.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取一篇日志调用 blog.get
 */
@RestMethodName("blog.get")
public class GetBlogRequest extends RequestBase<GetBlogResponse> {

    @RequiredParam("id")
    private long id;

    @OptionalParam("password")
    private String password;

    @RequiredParam("user_id")
    private long userId;

    /**
     * Optional settings are boxed Integers so they can stay null. Only contentPage and
     * contentPageSize start with a value.
     */
    @OptionalParam("only_desc")
    private Integer onlyDesc;

    @OptionalParam("only_br")
    private Integer onlyBr;

    @OptionalParam("need_html")
    private Integer needHtml;

    @OptionalParam("content_page")
    private Integer contentPage = 1;

    @OptionalParam("content_page_size")
    private Integer contentPageSize = 900;

    @OptionalParam("content_in_page")
    private Integer contentInPage;

    @OptionalParam("content_other_all")
    private Integer contentOtherAll;

    public GetBlogRequest(long id, long userId) {
        super();
        this.id = id;
        this.userId = userId;
    }

    public Integer getContentInPage() {
        return contentInPage;
    }

    public Integer getContentOtherAll() {
        return contentOtherAll;
    }

    public Integer getContentPage() {
        return contentPage;
    }

    public Integer getContentPageSize() {
        return contentPageSize;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    public Integer getNeedHtml() {
        return needHtml;
    }

    public Integer getOnlyBr() {
        return onlyBr;
    }

    public Integer getOnlyDesc() {
        return onlyDesc;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @return the userId
     */
    public long getUserId() {
        return userId;
    }

    public void setContentInPage(Integer contentInPage) {
        this.contentInPage = contentInPage;
    }

    public void setContentOtherAll(Integer contentOtherAll) {
        this.contentOtherAll = contentOtherAll;
    }

    /**
     * 分页获取正文内容的页数
     * 
     * @param page
     */
    public void setContentPage(Integer page) {
        // Values of zero or less fall back to page 1: setContentPage(0) or setContentPage(-2)
        // stores 1, while setContentPage(3) stores 3. The comparison unboxes page, so passing null
        // throws NullPointerException.
        this.contentPage = page <= 0 ? 1 : page;
    }

    public void setContentPageSize(Integer pageSize) {
        // Same rule with 900 as the fallback: setContentPageSize(-5) stores 900, while
        // setContentPageSize(500) stores 500. A null argument also throws when it is unboxed.
        this.contentPageSize = pageSize <= 0 ? 900 : pageSize;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setNeedHtml(Integer needHtml) {
        this.needHtml = needHtml;
    }

    public void setOnlyBr(Integer onlyBr) {
        this.onlyBr = onlyBr;
    }

    public void setOnlyDesc(Integer onlyDesc) {
        this.onlyDesc = onlyDesc;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
