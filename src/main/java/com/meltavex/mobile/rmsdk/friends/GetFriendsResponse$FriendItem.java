package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 好友信息列表
 * <br>
 */
public class GetFriendsResponse$FriendItem {
	/**
	 * 人ID
	 */
	private int userId;
	/**
	 * 人名
	 */
	private String userName;
	/**
	 * 头像地址
	 */
	private String headUrl;
	/**
	 * 是否在线
	 */
	private int isOnline;
	/**
	 * 是否是好友
	 */
	private int isFriend;
	/**
	 * 网络信息
	 */
	private String network;
	/**
	 * 分组信息
	 */
	private String group;
	/**
	 * 性别信息
	 */
	private String gender;
	/**
	 * 构造好友信息列表
	 * @param userId  人ID
	 * @param userName  人名
	 * @param headUrl  头像地址
	 * @param isOnline  是否在线
	 * @param isFriend 是否是好友
	 * @param network  网络信息
	 * @param group  分组信息
	 * @param gender  性别信息
	 */
	@JsonCreator
	public GetFriendsResponse$FriendItem(
			@JsonProperty("user_id") int userId,
			@JsonProperty("user_name") String userName,
			@JsonProperty("head_url") String headUrl,
			@JsonProperty("is_online") int isOnline,
			@JsonProperty("is_friend") int isFriend,
			@JsonProperty("network") String network,
			@JsonProperty("group") String group,
			@JsonProperty("gender") String gender) {
		// All values come from the JSON keys named in the constructor, and with no setters an item
		// is fixed after parsing. is_online and is_friend are ints here, while the online-friends
		// item reads is_online as a boolean.
		super();
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.isOnline = isOnline;
		this.isFriend = isFriend;
		this.network = network;
		this.group = group;
		this.gender = gender;
	}
	/**
	 * 获取性别信息
	 * @return 性别信息
	 */
	public String getGender() {
		return gender;
	}
	/**
	 * 获取人的分组信息
	 * @return 人的分组信息
	 */
	public String getGroup() {
		return group;
	}
	/**
	 * 获取人的头像地址
	 * @return 人的头像地址
	 */
	public String getHeadUrl() {
		return headUrl;
	}
	/**
	 * 获取人的网络信息
	 * @return 人的网络信息
	 */
	public String getNetwork() {
		return network;
	}
	/**
	 * 获取人的ID
	 * @return 人的ID
	 */
	public int getUserId() {
		return userId;
	}
	/**
	 * 获取人的名字
	 * @return 人的名字
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * 获取是否是某人的好友
	 * @return 是否是某人的好友
	 */
	public int isIsFriend() {
		// Despite the is prefix, this returns the raw int and not a boolean.
		return isFriend;
	}
	/**
	 * 获取是否在线
	 * @return 是否在线
	 */
	public int isIsOnline() {
		return isOnline;
	}

}
