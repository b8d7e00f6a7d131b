package com.meltavex.mobile.rmsdk.core.async;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

/**
 * Callback of RMConnectCenter's asynchronous request; it runs on the request's pool thread.
 */
public interface ResponseListener<T extends ResponseBase> {

    void onComplete(T response);

    void onRRException(RRException exception);
}
