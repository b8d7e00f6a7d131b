/*
 * Holds the application list returned for the friend-play call as an array of AppDetailInfo, given
 * under the list key.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;

import java.util.Arrays;

public class GetAppListByFriendPlayResponse extends ResponseBase {
	private AppDetailInfo[] list;

	@JsonCreator
	public GetAppListByFriendPlayResponse(
			@JsonProperty("list") AppDetailInfo[] _list) {
		list = _list;
	}

	public AppDetailInfo[] getList() {
		return list;
	}

	public void setList(AppDetailInfo[] list) {
		this.list = list;
	}

	/**
	 * The text prints the list twice, once from the field and once through getList, and also
	 * includes the object's class and hash code.
	 */
	@Override
	public String toString() {
		return "GetAppListByFriendPlayResponse [list="
				+ Arrays.toString(list) + ", getList()=" + Arrays.toString(getList())
						+ ", toString()=" + super.toString() 
						+ ", getClass()=" + getClass() + ", hashCode()="
						+ hashCode() + "]";
	}
	
}
