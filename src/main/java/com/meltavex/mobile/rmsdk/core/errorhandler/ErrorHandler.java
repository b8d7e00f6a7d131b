/*
 * Turns numeric error codes into messages through the shared ServerErrorUtils table and refreshes
 * that table from the server on demand. updateErrorMsgList checks needUpdate, sends an
 * ErrorMsgRequest through RMConnectCenter and passes the returned items to updateErrorInfo, which
 * replaces the table and rewrites its file.
 */
package com.meltavex.mobile.rmsdk.core.errorhandler;

import android.content.Context;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.config.Config;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

import java.util.Arrays;

/**
 * 将错误码转换成错误信息，并在需要时从服务端更新错误信息列表
 */
public class ErrorHandler {
	
    private static final String LOG_TAG = "ErrorHandlerImpl";
    private static final boolean DEBUG = Config.DEBUG_MODE;
    
    private static void LOGD(String content) {
        if (DEBUG) {
            Log.d(LOG_TAG, content);
        }
    }
    
    
	private ServerErrorUtils errorUtils; // 错误码与错误信息对应表
	private Context context;

	public ErrorHandler(Context context) {
		this.context = context;
		errorUtils =  ServerErrorUtils.getInstance ( this . context );

	}

	public String getErrorStringByCode(long code) {
		return errorUtils.getErrorStringByCode(code);
	}
	
	public void updateErrorMsgList() {
	    // Skips the network call while the cached table holds entries and an update time less than
	    // 90 days old.
	    if (errorUtils.needUpdate()) {
	        ErrorMsgRequest request = new ErrorMsgRequest();
	        try {
	            ErrorMsgResponse response =  RMConnectCenter.getInstance(context).request(request);
	            if (response != null) {
	                LOGD("[[getErrorMessage]]" + response.toString());
	                ErrorMsgResponse$ErrorInfoItem[] errInfoItems = response.getErrorItemList();
	                if (errInfoItems != null) {
	                    // A null item list leaves the existing table untouched; getInstance here
	                    // returns the same object held in errorUtils.
	                    ServerErrorUtils.getInstance(context).updateErrorInfo(Arrays.asList(errInfoItems));
	                }
	            }
	        } catch (RRException e) {
	            // A failed request is only printed; the table stays as it was, so needUpdate stays
	            // true and the next call retries.
	            e.printStackTrace();
	        }
	        
	    }
	}
}
