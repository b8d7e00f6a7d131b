/*
 * One error code and its message, built from the error_code and error_msg JSON keys through the
 * annotated constructor; toString prints both for debug logging.
 */
package com.meltavex.mobile.rmsdk.core.errorhandler;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;

public class ErrorMsgResponse$ErrorInfoItem {
    public long errorCode;
    public String errorMsg;
    @JsonConstructor
    public ErrorMsgResponse$ErrorInfoItem(@JsonProperty("error_code")long errCode,
            @JsonProperty("error_msg")String errMsg) {
        this.errorCode = errCode;
        this.errorMsg =errMsg;
    }
    
    @Override
    public String toString() {
      return "ErrorInfoItem [error_code=" + errorCode + ", error_msg=" + errorMsg + "]";
    }
}
