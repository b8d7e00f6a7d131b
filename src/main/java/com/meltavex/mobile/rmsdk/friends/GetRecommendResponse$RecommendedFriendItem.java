package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 推荐好友列表
 * <br>
 */
public class GetRecommendResponse$RecommendedFriendItem {
	/**
	 * 用户ID
	 */
	int userId;
	/**
	 * 用户名
	 */
	String userName;
	/**
	 * 头像地址
	 */
	String headUrl;
	/**
	 * 性别
	 */
	String gender;
	/**
	 * 构造一个推荐好友项对象
	 * @param userId 用户ID
	 * @param userName 用户名
	 * @param headUrl 头像地址
	 * @param gender 性别
	 */
	@JsonCreator
	public GetRecommendResponse$RecommendedFriendItem(
			@JsonProperty("user_id") int userId,
			@JsonProperty("user_name") String userName,
			@JsonProperty("head_url") String headUrl,
			@JsonProperty("gender") String gender) {
		// The fields are package-private and are read directly by GetRecommendResponse.toString.
		// There are no setters, so the values stay as parsed from the "user_id", "user_name",
		// "head_url" and "gender" keys.
		super();
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.gender = gender;
	}
	/**
	 * 获取用户的性别
	 * @return 用户的性别
	 */
	public String getGender() {
		return gender;
	}
	/**
	 * 获取用户的头像地址
	 * @return 用户的头像地址
	 */
	public String getHeadUrl() {
		return headUrl;
	}
	/**
	 * 获取用户ID
	 * @return 用户ID
	 */
	public int getUserId() {
		return userId;
	}
	/**
	 * 获取用户的名称
	 * @return 用户的名称
	 */
	public String getUserName() {
		return userName;
	}
	
}
