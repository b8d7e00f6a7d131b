/*
 * Builds the request for the "user.getOnlineStatus" method, whose reply is parsed as
 * GetOnlineStatusResponse. Its single user_id_list parameter is marked required and is supplied
 * through the constructor.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("user.getOnlineStatus")
public class GetOnlineStatusRequest extends RequestBase<GetOnlineStatusResponse> {

	@RequiredParam("user_id_list")
	private String userIdList;
	
	public GetOnlineStatusRequest(String userIdList) {
		super();
		this.userIdList = userIdList;
	}
	
	public String getUserIdList() {
		return userIdList;
	}

	public void setUserIdList(String userIdList) {
		this.userIdList = userIdList;
	}

}
