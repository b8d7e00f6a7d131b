/*
 * Builds the "user.getInfo" request, answered by GetUserInfoResponse, in which uid and type are
 * optional parameters.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("user.getInfo")
public class GetUserInfoRequest extends RequestBase<GetUserInfoResponse>{
	
	/**
	 * Boxed types let both fields stay null, which is the state the no-argument constructor leaves
	 * them in.
	 */
	@OptionalParam("uid")
	private Long uid;
	
	@OptionalParam("type")
	private Integer type;
	
	public GetUserInfoRequest(){
	}


	public Integer getType() {
		return type;
	}


	public Long getUid() {
		return uid;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	


}
