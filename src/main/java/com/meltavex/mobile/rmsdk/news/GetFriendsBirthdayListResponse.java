/*
 * Wraps the list of friend birthday entries under the JSON key birthday_list, and unlike
 * GetFriendRequestListResponse it has no count or page_size field.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

/**
 * 获取好友生日列表
 */
public class GetFriendsBirthdayListResponse extends ResponseBase {

	/**
	 * Null until set, and the getter returns this same list reference.
	 */
	@JsonProperty("birthday_list")
	private List<GetFriendsBirthdayListResponseItem> birthdayList;

	public List<GetFriendsBirthdayListResponseItem> getBirthdayList() {
		return birthdayList;
	}

	public void setBirthdayList(
			List<GetFriendsBirthdayListResponseItem> birthdayList) {
		this.birthdayList = birthdayList;
	}
	
}
