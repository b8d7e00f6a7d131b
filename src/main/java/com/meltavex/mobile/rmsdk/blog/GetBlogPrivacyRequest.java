package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取日志权限调用 blog.privacy
 */
@RestMethodName("blog.privacy")
public class GetBlogPrivacyRequest extends RequestBase<GetBlogPrivacyResponse> {
    /**
     * Request for blog.privacy. Both id and ownerId are required params.
     */
    @RequiredParam("id")
    private long id;

    @RequiredParam("owner_id")
    private long ownerId;

    /**
     * This is the only constructor and it takes both ids, so neither required param can be left
     * out.
     */
    public GetBlogPrivacyRequest(long id, long ownerId) {
        super();
        this.id = id;
        this.ownerId = ownerId;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the ownerId
     */
    public long getOwnerId() {
        return ownerId;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @param ownerId
     *            the ownerId to set
     */
    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

}
