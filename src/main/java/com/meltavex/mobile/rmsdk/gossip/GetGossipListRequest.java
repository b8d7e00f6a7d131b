package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("gossip.gets")
public class GetGossipListRequest extends RequestBase<GetGossipListResponse> {

    /**
     * Defaults to the first page. The field is boxed, so setPage also accepts null.
     */
    @OptionalParam("page")
    private Integer page = 1;

    /**
     * Ten entries per page unless changed with setPageSize.
     */
    @OptionalParam("page_size")
    private Integer pageSize = 10;

    /**
     * This is the only required parameter, so the constructor takes just this value.
     */
    @RequiredParam("user_id")
    private long userId;

    public GetGossipListRequest(long userId) {
        this.userId = userId;
    }

    /**
     * @return the page
     */
    public Integer getPage() {
        return page;
    }

    /**
     * @return the pageSize
     */
    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * @return the userId
     */
    public long getUserId() {
        return userId;
    }

    /**
     * @param page
     *            the page to set
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * @param pageSize
     *            the pageSize to set
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

}
