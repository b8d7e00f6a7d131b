/*
 * Builds the client.getLoginInfo call from a unique id and a millisecond timestamp sent under
 * caII_id. LoginLogic.verify fills the id from EnvironmentUtil.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("client.getLoginInfo")
public class GetLoginInfoRequest extends RequestBase<GetLoginInfoResponse> {

	@RequiredParam("uniq_id")
	private String uniqId;
	
	@RequiredParam("caII_id")
	private String timestamp;
	
	public GetLoginInfoRequest(String uniqId) {
		super();
		this.uniqId = uniqId;
		// The timestamp is taken once, at construction, and has no setter, so sending the same
		// object again repeats the same value.
		this.timestamp = String.valueOf(System.currentTimeMillis());
	}

	@Override
	public Class<GetLoginInfoResponse> getGenericType() {
		return GetLoginInfoResponse.class;
	}

	public String getUniqId() {
		return uniqId;
	}

	public void setUniqId(String uniqId) {
		this.uniqId = uniqId;
	}
	
}
