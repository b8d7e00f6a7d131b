package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 说悄悄话
 */
@RestMethodName("gossip.postGossip")
public class PostGossipRequest extends RequestBase<PostGossipResponse> {

    /**
     * The keys in this request are camelCase ("reUserId", "userId", "isWhisper"), while
     * gossip.gets and gossip.delete use "user_id". This field defaults to 0L, not null.
     */
    @OptionalParam("reUserId")
    private Long reUserId = 0L;

    @RequiredParam("content")
    private String content;

    @RequiredParam("userId")
    private long userId;

    /**
     * An Integer flag that defaults to 0. setIsWhisper also accepts null.
     */
    @OptionalParam("isWhisper")
    private Integer isWhisper = 0;

    /**
     * content and userId are the required values, so the constructor takes both. content is stored
     * without any null or empty check.
     */
    public PostGossipRequest(long userId, String content) {
        this.userId = userId;
        this.content = content;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return the isWhisper
     */
    public Integer getIsWhisper() {
        return isWhisper;
    }

    /**
     * @return the reUserId
     */
    public Long getReUserId() {
        return reUserId;
    }

    /**
     * @return the userId
     */
    public long getUserId() {
        return userId;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @param isWhisper
     *            the isWhisper to set
     */
    public void setIsWhisper(Integer isWhisper) {
        this.isWhisper = isWhisper;
    }

    /**
     * @param reUserId
     *            the reUserId to set
     */
    public void setReUserId(Long reUserId) {
        this.reUserId = reUserId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

}
