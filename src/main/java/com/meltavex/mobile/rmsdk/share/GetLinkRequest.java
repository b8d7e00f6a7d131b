/*
 * Builds a share.getLink call: the constructor takes the link's url, and content_size starts at 20
 * unless setContentSize changes it. The type argument ties this request to GetLinkResponse.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("share.getLink")
public class GetLinkRequest extends RequestBase<GetLinkResponse> {

	public GetLinkRequest(String url) {
		this.url = url;
	}

	@RequiredParam(value = "url")
	private String url;
	/**
	 * content_size is a primitive int, so it always has a value; a new request carries 20.
	 */
	@OptionalParam(value = "content_size")
	private int contentSize = 20;

	public int getContentSize() {
		return contentSize;
	}

	public String getUrl() {
		return url;
	}

	public void setContentSize(int contentSize) {
		this.contentSize = contentSize;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
