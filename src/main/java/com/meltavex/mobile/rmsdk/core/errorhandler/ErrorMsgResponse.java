/*
 * Server reply holding the application id, a result count and the array of code-message items that
 * ErrorHandler feeds into ServerErrorUtils. The annotated constructor maps the JSON keys app_id,
 * count and error_list onto these fields.
 */
package com.meltavex.mobile.rmsdk.core.errorhandler;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;

public class ErrorMsgResponse extends ResponseBase {

    private long appId; //  错误信息对应的应用ID
    private long count; //  结果个数
    private ErrorMsgResponse$ErrorInfoItem [] errorItemList; // 错误码和错误信息

    @JsonConstructor
    public ErrorMsgResponse(
            @JsonProperty("app_id")long appId,
            @JsonProperty("count")long count,
            @JsonProperty("error_list")ErrorMsgResponse$ErrorInfoItem [] errorItemList) {
        this.appId = appId;
        this.count = count;
        this.errorItemList =errorItemList;
    }

    /**
     * Returns the stored array itself, which may be null; ErrorHandler checks for null before
     * using it.
     */
    public ErrorMsgResponse$ErrorInfoItem [] getErrorItemList() {
        return this.errorItemList;
    }

    @Override
    public String toString() {
        return "ErrorMsgResponse [mAppId=" + appId + ", mCount=" + count
                + ", mErrorItemList=" + errorItemList + "]";
    }

}
