/*
 * Pairs one application id with the array of friends given for it, both set by the annotated
 * constructor under the app_id and friends_list keys.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;

public class AppInfoFriendsList {
	int appId;
	/**
	 * Package-private like appId, so other classes in this package can read it without the getter.
	 */
	FriendDetailInfo[] friendsList;
	@JsonCreator
	public  AppInfoFriendsList (@JsonProperty("app_id")int appId,
			@JsonProperty("friends_list")FriendDetailInfo[] friendsList){
		this.appId = appId;
		this.friendsList = friendsList;
	}
	public int getAppId() {
		return appId;
	}
	public FriendDetailInfo[] getFriendsList() {
		return friendsList;
	}
	public void setAppId(int appId) {
		this.appId = appId;
	}
	public void setFriendsList(FriendDetailInfo[] friendsList) {
		this.friendsList = friendsList;
	}
	
}
