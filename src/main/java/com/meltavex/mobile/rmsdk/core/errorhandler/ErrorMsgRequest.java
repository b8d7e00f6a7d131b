package com.meltavex.mobile.rmsdk.core.errorhandler;

import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * Fetches the server's table of error codes and their texts for this app.
 */
@RestMethodName("client.getErrorMessage")
public class ErrorMsgRequest extends RequestBase<ErrorMsgResponse> {

    public ErrorMsgRequest() {
        super();
    }
}
