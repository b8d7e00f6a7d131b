/*
 * Wraps one string given under the orig_url key; the constructor stores it and the getter and
 * setter read or replace it.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class AlternateResponse {
	private String origUrl;

	public AlternateResponse(@JsonProperty("orig_url") String _origUrl) {
		origUrl = _origUrl;
	}

	public String getOrigUrl() {
		return origUrl;
	}

	public void setOrigUrl(String origUrl) {
		this.origUrl = origUrl;
	}
}
