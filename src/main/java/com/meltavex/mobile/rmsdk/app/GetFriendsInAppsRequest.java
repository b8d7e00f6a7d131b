/*
 * Describes a call to app.getFriendsInApps whose result type is GetFriendsInAppsResponse, marked
 * with @ApiTypeMarker. app_ids is its one required parameter, while uid and expire_days are
 * optional, with expireDays defaulting to -1.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.annotations.ApiTypeMarker;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getFriendsInApps")
@ApiTypeMarker
public class GetFriendsInAppsRequest extends
		RequestBase<GetFriendsInAppsResponse> {

	// 用户id
	@OptionalParam("uid")
	private Integer uid;
	// app id列表
	@RequiredParam("app_ids")
	private String appIds;
	// 默认为-1
	@OptionalParam("expire_days")
	private Integer expireDays = -1;
	
	/**
	 * appIds is a single String, so several ids must already be joined into it by the caller; no
	 * splitting or formatting happens here.
	 */
	public String getAppIds() {
		return appIds;
	}
	
	/**
	 * 默认为-1
	 */
	public Integer getExpireDays() {
		return expireDays;
	}

	/**
	 * 用户id
	 */
	public Integer getUid() {
		return uid;
	}

	public void setAppIds(String appId) {
		this.appIds = appId;
	}

	/**
	 * 默认为-1
	 */
	public void setExpireDays(Integer expireDays) {
		this.expireDays = expireDays;
	}

	/**
	 * 用户id
	 */
	public void setUid(Integer uid) {
		this.uid = uid;
	}

}
