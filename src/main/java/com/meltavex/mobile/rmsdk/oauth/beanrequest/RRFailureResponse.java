/*
 * An immutable pair filled by JsonMapper through the annotated constructor; with no setters, both
 * values are fixed once bound.
 */
package com.meltavex.mobile.rmsdk.oauth.beanrequest;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * An error answer of the API: {"error_code":…, "error_msg":…}. A normal answer reads as (0, null).
 */
public class RRFailureResponse {

    private int errorCode;
    private String errorMessage;

    /**
     * JsonCreator makes JsonMapper bind through this constructor. Because the code is a primitive
     * int, a missing error_code arrives as 0, not null.
     */
    @JsonCreator
    public RRFailureResponse(@JsonProperty("error_code") int errorCode, @JsonProperty("error_msg") String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "RRFailureResponse [error_code=" + errorCode + ", error_msg=" + errorMessage + "]";
    }
}
