package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 接受好友请求
 * <br>
 * 
 */
@RestMethodName("friends.accept")
public class AcceptRequest extends RequestBase<AcceptResponse> {
	/**
	 * 待接受用户的ID
	 */
	@RequiredParam("user_id")
	private int userId;
	
	
	/**
	 * 构造接受好友的请求消息
	 * @param userId 待接受用户的ID
	 */
	public AcceptRequest(int userId) {
		// userId is the user whose friend request is being accepted, sent as "user_id". An int
		// with no range check, stored as given.
		super();
		this.userId = userId;
	}

	/**
	 * 获取待接受用户的ID
	 * @see #setUserId(int)
	 * @return 待接受用户的ID
	 */
	public int getUserId() {
		return userId;
	}

	/**
	 * 设置待接受用户的ID
	 * @param userId 待接受用户的ID
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
