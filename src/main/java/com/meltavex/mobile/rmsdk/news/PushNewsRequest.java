/*
 * Holds the parameters for the REST method news.push, which PushNewsResponse answers. The
 * constructor sets the two required values, sub_types and type, while client_info is optional and
 * stays null until setClientInfo is called.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("news.push")
public class PushNewsRequest extends RequestBase<PushNewsResponse> {

	@OptionalParam("client_info")
	private String clientInfo;
	/**
	 * Nothing here checks that subTypes is non-null or well formed.
	 */
	@RequiredParam("sub_types")
	private String subTypes;
	/**
	 * type is a primitive int, so it always has a value, and setType can overwrite the one from
	 * the constructor.
	 */
	@RequiredParam("type")
	private int type;

	public PushNewsRequest(String subTypes, int type) {
		this.subTypes = subTypes;
		this.type = type;
	}

	public String getClientInfo() {
		return clientInfo;
	}

	public String getSubTypes() {
		return subTypes;
	}

	public int getType() {
		return type;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public void setSubTypes(String subTypes) {
		this.subTypes = subTypes;
	}

	public void setType(int type) {
		this.type = type;
	}
	
}
