/*
 * Carries two user ID lists for the friends.areFriends call; both are required parameters set only
 * through the constructor, and since no setters exist, an instance's lists are fixed once it is
 * built.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 查询两组用户之间是否为好友
 * <br>
 */
@RestMethodName("friends.areFriends")
public class AreFriendsRequest extends RequestBase<AreFriendsResponse> {
	/**
	 * 第一个用户的ID列表
	 */
	@RequiredParam("user_id_list_1")
	private String userIdList1;
	/**
	 * 第二个用户的ID列表
	 */
	@RequiredParam("user_id_list_2")
	private String userIdList2;
	
	/**
	 * 构造二个用户是否为好友关系的实例
	 * @param userIdList1 第一个用户的ID列表
	 * @param userIdList2 第二个用户的ID列表
	 */
	public AreFriendsRequest(String userIdList1, String userIdList2) {
		super();
		// Each string is stored as given; nothing here checks for null, empty or badly formed
		// lists.
		this.userIdList1 = userIdList1;
		this.userIdList2 = userIdList2;
	}

	/**
	 * 获取第一个用户的ID列表
	 * @return 第一个用户的ID列表
	 */
	public String getUserIdList1() {
		return userIdList1;
	}

	/**
	 * 获取第二个用户的ID列表
	 * @return 第二个用户的ID列表
	 */
	public String getUserIdList2() {
		return userIdList2;
	}
	
	
	
	
}
