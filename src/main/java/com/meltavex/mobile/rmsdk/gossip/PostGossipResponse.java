/*
 * Carries the outcome of posting a gossip, built by the annotated constructor from the JSON result
 * field.
 */
package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class PostGossipResponse extends ResponseBase {

    /**
     * These are named values for result; nothing in this class checks that result is one of them.
     */
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_OK = 1;

    private int result;

    @JsonCreator
    public PostGossipResponse(@JsonProperty("result") int result) {
        super();
        this.result = result;
    }

    /**
     * @return the result
     */
    public int getResult() {
        return result;
    }

    /**
     * @param result
     *            the result to set
     */
    public void setResult(int result) {
        this.result = result;
    }
}
