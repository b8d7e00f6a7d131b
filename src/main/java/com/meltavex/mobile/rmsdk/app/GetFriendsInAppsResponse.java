/*
 * Holds the result of app.getFriendsInApps: the app_ids string and an array of AppInfoFriendsList
 * under friends_in_apps_list, each entry pairing one app id with its friends.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;

import java.util.Arrays;

public class GetFriendsInAppsResponse extends ResponseBase {
	/**
	 * Package-private, like friendsInAppsList, so classes in this package can reach both fields
	 * directly.
	 */
	String appIds;
	AppInfoFriendsList[] friendsInAppsList;
	
	@JsonCreator
	public GetFriendsInAppsResponse(@JsonProperty("app_ids") String appIds,
			@JsonProperty("friends_in_apps_list") AppInfoFriendsList[] friendsInAppsList){
		this.appIds = appIds;
		this.friendsInAppsList = friendsInAppsList;
	}
	public String getAppIds() {
		return appIds;
	}
	public AppInfoFriendsList[] getFriendsInAppsList() {
		return friendsInAppsList;
	}
	public void setAppIds(String appIds) {
		this.appIds = appIds;
	}
	public void setFriendsInAppsList(AppInfoFriendsList[] friendsInAppsList) {
		this.friendsInAppsList = friendsInAppsList;
	}
	/**
	 * Arrays.toString renders each AppInfoFriendsList through its toString, which that class does
	 * not override.
	 */
	@Override
	public String toString() {
		return "GetFriendsInAppsResponse [appIds=" + appIds
				+ ", friendsInAppsList=" + Arrays.toString(friendsInAppsList)
				+ "]";
	}
	
}
