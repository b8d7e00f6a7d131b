/*
 * Carries the single page_id parameter for the page.becomeFan call and names BecomeFanResponse as
 * its reply type.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("page.becomeFan")
public class BecomeFanRequest extends RequestBase<BecomeFanResponse> {
    @RequiredParam("page_id")
    private long pageId;

    /**
     * LoginLogic.becomeFan builds this request only for a nonzero page id.
     */
    public BecomeFanRequest(long pageId) {
        super();
        this.pageId = pageId;
    }

    /**
     * Supplies the class that the reply is built as, and it has to match the type argument given
     * to RequestBase.
     */
    @Override
    public Class<BecomeFanResponse> getGenericType() {
        return BecomeFanResponse.class;
    }

    public long getPageId() {
        return this.pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }
    
    
}
