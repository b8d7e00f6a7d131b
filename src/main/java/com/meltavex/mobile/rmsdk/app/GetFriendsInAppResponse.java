/*
 * Holds the friends returned for app.getFriendsInApp. The constructor reads them from the
 * friends_list key but stores them in a field called list, which the getter and setter expose.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;

import java.util.Arrays;

public class GetFriendsInAppResponse extends ResponseBase {
	private FriendDetailInfo[] list;
	@JsonCreator
	public GetFriendsInAppResponse(@JsonProperty("friends_list")FriendDetailInfo[] _list){
		list = _list;
	};
	public FriendDetailInfo[] getList() {
		return list;
	}
	public void setList(FriendDetailInfo[] list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "GetFriendsInAppResponse [list=" + Arrays.toString(list) + "]";
	}
	
}
