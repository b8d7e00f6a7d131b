/*
 * Holds the array of AppDetailInfo given under the list key, the result type named by
 * GetAppListRequest.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;

import java.util.Arrays;

public class GetAppListResponse extends ResponseBase {
	private AppDetailInfo[] list;

	@JsonCreator
	public GetAppListResponse(@JsonProperty("list") AppDetailInfo[] _list) {
		list = _list;
	}

	public AppDetailInfo[] getList() {
		return list;
	}

	public void setList(AppDetailInfo[] list) {
		this.list = list;
	}

	/**
	 * Arrays.toString prints "null" for a null list; otherwise it uses each element's own
	 * toString.
	 */
	@Override
	public String toString() {
		return "GetAppListResponse [list=" + Arrays.toString(list) + "]";
	}
}
