package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 拒绝好友加为好友的请求，即：拒绝userId用户加自己为好友
 * <br>
 */
@RestMethodName("friends.deny")
public class DenyRequest extends RequestBase<DenyResponse> {
	/**
	 * 被拒绝用户的ID
	 */
	@RequiredParam("user_id")
	private int userId;
	/**
	 * 构造一个拒绝好友请求的对象
	 * @param userId 被拒绝用户的ID
	 */
	public DenyRequest(int userId) {
		// userId is the user whose request to add you is turned down, sent as "user_id"; stored
		// without a range check.
		super();
		this.userId = userId;
	}

	/**
	 * 获取被拒绝用户的ID
	 * @see #setUserId(int)
	 * @return 被拒绝用户的ID
	 */
	public int getUserId() {
		return userId;
	}

	/**
	 * 设置被拒绝用户的ID
	 * @param userId 被拒绝用户的ID
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	
}
