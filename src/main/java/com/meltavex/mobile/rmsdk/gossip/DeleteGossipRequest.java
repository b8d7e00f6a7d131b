/*
 * Describes a gossip.delete call with two required long parameters, the gossip id and the user id.
 * They are set through the constructor or the setters, and RequestBase is typed so that the call's
 * result is a DeleteGossipResponse.
 */
package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("gossip.delete")
public class DeleteGossipRequest extends RequestBase<DeleteGossipResponse> {

    /**
     * Read and written through getId and setId, which follow the parameter name rather than the
     * field name.
     */
    @RequiredParam("id")
    private long gossipId;

    @RequiredParam("user_id")
    private long userId;

    public DeleteGossipRequest(long gossipId, long userId) {
        this.gossipId = gossipId;
        this.userId = userId;
    }

    /**
     * @return the gossipId
     */
    public long getId() {
        return gossipId;
    }

    /**
     * @return the userId
     */
    public long getUserId() {
        return userId;
    }

    /**
     * @param gossipId
     *            the gossipId to set
     */
    public void setId(long gossipId) {
        this.gossipId = gossipId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
