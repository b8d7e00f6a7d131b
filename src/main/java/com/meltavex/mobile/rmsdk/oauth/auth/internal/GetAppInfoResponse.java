/*
 * Holds the page id read from the JSON key page_id. It is bound through the annotated field and a
 * setter, with no JsonConstructor.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetAppInfoResponse extends ResponseBase {

	@JsonProperty("page_id")
	private long	pageId;

	public long getPageId() {
		return pageId;
	}

	public void setPageId(long pageId) {
		this.pageId = pageId;
	}
	
}
