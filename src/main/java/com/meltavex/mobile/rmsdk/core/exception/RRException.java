package com.meltavex.mobile.rmsdk.core.exception;

/**
 * A failed request: the server's error code and message (with the text of the downloaded error table, when it has
 * one), or a local one (-1 no network, -2 no answer, -3 an answer that can't be read, -4 not logged in).
 */
public class RRException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private int errorCode;
    private String extraText;

    public RRException(String message) {
        super(message);
    }

    public RRException(int errorCode, String message, String extraText) {
        super(message);
        this.errorCode = errorCode;
        this.extraText = extraText;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "RRException [errorCode=" + errorCode + ", message=" + getMessage() + ", extraText=" + extraText + "]";
    }
}
