package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 好友信息列表
 * <br>
 */
public class GetOnlineFriendsResponse$OnlineFriendItem {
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
	private boolean online;
	/**
	 * 人的状态
	 */
	private String status;
	/**
	 * 网络信息
	 */
	private String network;
	/**
	 * 好友分组信息
	 */
	private String group;
	/**
	 * 性别信息
	 */
	private String gender;
	/**
	 * 是否为联系人
	 */
	private boolean isContact;
	/**
	 * 构造一个好友信息列表对象
	 * @param userId 人ID
	 * @param userName 人名
	 * @param headUrl 头像地址
	 * @param online 是否在线
	 * @param network 网络信息
	 * @param status 人的状态
	 * @param group 好友分组信息
	 * @param gender 性别信息
	 * @param isContact 是否为联系人
	 */
	@JsonCreator
	public GetOnlineFriendsResponse$OnlineFriendItem(
			@JsonProperty("user_id") int userId,
			@JsonProperty("user_name") String userName,
			@JsonProperty("head_url") String headUrl,
			@JsonProperty("is_online") boolean online,
			@JsonProperty("network") String network,
			@JsonProperty("status") String status,
			@JsonProperty("group") String group,
			@JsonProperty("gender") String gender,
			@JsonProperty("is_contact") boolean isContact) {
		// The JSON layer matches arguments by key, so the parameter order (network before status)
		// need not match the field order. is_online and is_contact are read as booleans, unlike
		// the int flags of the friend-list item.
		super();
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.online = online;
		this.network = network;
		this.status = status;
		this.group = group;
		this.gender = gender;
		this.isContact = isContact;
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
	 * 获取是否为联系人
	 * @return 是否为联系人
	 */
	public boolean getIsContact() {
		return isContact;
	}
	/**
	 * 获取人的网络信息
	 * @return 人的网络信息
	 */
	public String getNetwork() {
		return network;
	}
	/**
	 * 获取人的状态
	 * @return 人的状态
	 */
	public String getStatus() {
		return status;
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
	 * 获取是否在线
	 * @return 是否在线
	 */
	public boolean isOnline() {
		// Reads the field online, which is filled from the "is_online" key.
		return online;
	}

	
}
