package com.meltavex.mobile.rmsdk.core.base;

/**
 * Base of every reply bean.
 */
public class ResponseBase {

    public ResponseBase() {
    }
}
