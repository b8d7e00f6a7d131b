/*
 * Builds a call to the friends.request REST method for the user given by uid, with an optional
 * content string; the reply is decoded as RequestSendResponse.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("friends.request")
public class RequestSendRequest extends RequestBase<RequestSendResponse> {
    @RequiredParam("uid")
    private int uid;
    @OptionalParam("content")
    private String content;

    /**
     * content starts as an empty string, not null, so getContent returns non-null unless
     * setContent(null) is called.
     */
    public RequestSendRequest(int uid) {
        this.uid = uid;
        content = "";
    }

    public String getContent() {
        return content;
    }

    public int getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
