/*
 * Wraps the single int taken from the JSON key result. toString renders a result of 1 as "result:
 * 1".
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class RequestSendResponse extends ResponseBase {

    private int result;

    @JsonCreator
    public RequestSendResponse(@JsonProperty("result") int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "result: " + result;
    }


}
