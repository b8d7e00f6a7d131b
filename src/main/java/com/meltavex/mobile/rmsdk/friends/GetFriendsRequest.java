package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取指定用户的好友列表
 * <br>
 * 指定某用户，并使用参数选项设置其筛选返回的好友信息范围
 * <br>
 */
@RestMethodName("friends.getFriends")
public class GetFriendsRequest extends RequestBase<GetFriendsResponse> {
	/**
	 * 被获取的用户ID
	 */
	@OptionalParam("userId")
	private int userId;
	/**
	 * 好友列表的页码，默认为1
	 */
	@OptionalParam("page")
	private int page = 1;
	/**
	 * 每页返回多少条结果，默认为30
	 */
	@OptionalParam("pageSize")
	private int pageSize = 30;
	/**
	 * 为1时返回用户的网络信息，为0时不返回，默认为1
	 */
	@OptionalParam("hasNetwork")
	private int hasNetwork = 1;
	/**
	 * 为 1 时返回用户的分组信息，为 0 时不返回，默认为 1
	 */
	@OptionalParam("hasGroup")
	private int hasGroup = 1;
	/**
	 * 为1时返回用户的性别信息，为0时不返回，默认为1
	 */
	@OptionalParam("hasGender")
	private int hasGender = 1;
	/**
	 * 为 1 时返回是否为好友的信息，为 0 时不返回，默认为 1
	 */
	@OptionalParam("hasIsFriend")	
	private int hasIsFriend = 1;
	
	/**
	 * 获取性别信息的设置标记
	 * @see #setHasGender(int)
	 * @return 性别信息的设置标记
	 */
	public int getHasGender() {
		// This request has no constructor and no required parameter; every field has a default.
		// userId is a primitive int and starts at 0. The keys here are camelCase ("userId",
		// "pageSize", "hasNetwork"), unlike the snake_case keys of most other requests.
		return hasGender;
	}
	/**
	 * 获取分组信息的设置标记
	 * @see #setHasGroup(int)
	 * @return 分组信息的设置标记
	 */
	public int getHasGroup() {
		return hasGroup;
	}
	/**
	 * 获取是否为好友信息的设置标记
	 * @see #setHasIsFriend(int)
	 * @return 是否为好友信息的设置标记
	 */
	public int getHasIsFriend() {
		return hasIsFriend;
	}
	/**
	 * 获取网络信息的设置标记
	 * @see #setHasNetwork(int)
	 * @return 网络信息的设置标记
	 */
	public int getHasNetwork() {
		return hasNetwork;
	}
	/**
	 * 获取好友列表的页码
	 * @see #setPage(int)
	 * @return 好友列表的页码
	 */
	public int getPage() {
		return page;
	}
	/**
	 * 获取要返回的结果个数
	 * @see #setPageSize(int)
	 * @return 要返回的结果个数
	 */
	public int getPageSize() {
		return pageSize;
	}
	/**
	 * 获取被获取的用户ID
	 * @see #setUserId(int)
	 * @return 被获取的用户ID
	 */
	public int getUserId() {
		return userId;
	}
	/**
	 * 设置是否在结果信息中包含性别信息，1包含，0不包含
	 * @param hasGender 是否在结果信息中包含性别信息
	 */
	public void setHasGender(int hasGender) {
		// The flags are plain ints. Only 1 (include) and 0 (exclude) are documented; other values
		// are stored unchecked.
		this.hasGender = hasGender;
	}
	/**
	 * 设置是否在结果信息中包含分组信息，1包含，0不包含
	 * @param hasGroup 是否在结果信息中包含分组信息
	 */
	public void setHasGroup(int hasGroup) {
		this.hasGroup = hasGroup;
	}
	/**
	 * 设置是否在结果信息中包含是否为好友信息，1包含，0不包含
	 * @param hasIsFriend 是否在结果信息中包含是否为好友信息
	 */
	public void setHasIsFriend(int hasIsFriend) {
		this.hasIsFriend = hasIsFriend;
	}
	/**
	 * 设置是否在结果信息中包含网络信息，1包含，0不包含
	 * @param hasNetwork 是否在结果信息中包含网络信息
	 */
	public void setHasNetwork(int hasNetwork) {
		this.hasNetwork = hasNetwork;
	}
	/**
	 * 设置页码
	 * @param page 页码
	 */
	public void setPage(int page) {
		// No lower bound is enforced. With the defaults of page 1 and pageSize 30, page 2 requests
		// the second block of 30 results.
		this.page = page;
	}
	/**
	 * 设置返回的结果个数
	 * @param pageSize 返回的结果个数
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * 设置被指定获取的人ID
	 * @param userId 被指定获取的人ID
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	


}
