/* Stand-in for the Facebook SDK's answer to a Graph request: the answer's text, or the error it came with. */
package com.facebook;

public class Response {
    private final String rawResponse;
    private final String error;

    Response(String rawResponse, String error) {
        this.rawResponse = rawResponse;
        this.error = error;
    }

    public final String getRawResponse() {
        return rawResponse;
    }

    /** The Graph error's message, null when the request succeeded. */
    public final String getError() {
        return error;
    }
}
