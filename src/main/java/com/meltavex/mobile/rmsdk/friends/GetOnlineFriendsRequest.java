/*
 * Builds the friends.getOnlineFriends request. Every parameter is an Integer flag or ID held in a
 * field whose annotation gives its wire name, and each field has a plain getter and setter.
 * isOnline is the only required field and defaults to 1. userId starts null, while the other flags
 * start at 0, except hasUserName and hasHeadUrl, which start at 1. Callers adjust the flags with
 * the setters before sending.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取在线好友列表
 * <br>
 * 该请求获取在线状态是否为在线的好友列表
 * <br>
 */
@RestMethodName("friends.getOnlineFriends")
public class GetOnlineFriendsRequest extends RequestBase<GetOnlineFriendsResponse> {
	/**
	 * 用户id，默认不传
	 */
	@OptionalParam("userId")
	private Integer userId;
	/**
	 * 表示获取在线或者不在线的id：1表示在线的， 0表示不在线的
	 */
	@RequiredParam("isOnline")
	private Integer isOnline = 1;
	/**
	 * 为1时返回用户的好友分组信息，0不返回，默认为0
	 */
	@OptionalParam("hasGroup")
	private Integer hasGroup = 0;
	/**
	 * 为1时是返回用户的性别信息，为0时不返回
	 */
	@OptionalParam("hasGender")
	private Integer hasGender = 0;
	/**
	 * 是否返回网络信息，默认为0
	 */
	@OptionalParam("hasNetwork")
	private Integer hasNetwork = 0;
	/**
	 * 是否返回自己和好友的关系，默认为0
	 */
	@OptionalParam("hasIsFriend")
	private Integer hasIsFriend = 0;
	/**
	 * 是否返回好友的状态，默认为0
	 */

	@OptionalParam("hasStatus")
	private Integer hasStatus = 0;
	/**
	 * 是否返回联系人信息，默认为0
	 */
	@OptionalParam("hasContact")
	private Integer hasContact = 0;
	/**
	 * 是否返回用户的姓名
	 */

	@OptionalParam("hasUserName")
	private Integer hasUserName = 1;
	/**
	 * 是否返回head_url
	 */
	@OptionalParam("hasHeadUrl")
	private Integer hasHeadUrl = 1;
	/**
	 * 是否使用短地址
	 */

	@OptionalParam("useShortUrl")
	private Integer useShortUrl = 0;
	/**
	 * 是否返回用户生日
	 */

	@OptionalParam("hasBirthday")
	private Integer hasBirthday = 0;
	/**
	 * 是否返回用户的大头像
	 */

	@OptionalParam("hasLargeHeadUrl")
	private Integer hasLargeHeadUrl = 0;

	public Integer getHasBirthday() {
		return hasBirthday;
	}

	public Integer getHasContact() {
		return hasContact;
	}

	public Integer getHasGender() {
		return hasGender;
	}

	public Integer getHasGroup() {
		return hasGroup;
	}

	/**
	 * Defaults to 1, like hasUserName; every other has* flag starts at 0.
	 */
	public Integer getHasHeadUrl() {
		return hasHeadUrl;
	}

	public Integer getHasIsFriend() {
		return hasIsFriend;
	}

	public Integer getHasLargeHeadUrl() {
		return hasLargeHeadUrl;
	}

	public Integer getHasNetwork() {
		return hasNetwork;
	}

	public Integer getHasStatus() {
		return hasStatus;
	}

	public Integer getHasUserName() {
		return hasUserName;
	}

	/**
	 * Defaults to 1, so a fresh request targets online friends unless setIsOnline(0) is called.
	 */
	public Integer getIsOnline() {
		return isOnline;
	}

	public Integer getUseShortUrl() {
		return useShortUrl;
	}

	/**
	 * Returns null until setUserId is called, because the field has no initial value.
	 */
	public Integer getUserId() {
		return userId;
	}

	/**
	 * The has* setters store the value unchanged; the field comments describe 1 and 0, and nothing
	 * here rejects other values.
	 */
	public void setHasBirthday(Integer hasBirthday) {
		this.hasBirthday = hasBirthday;
	}

	public void setHasContact(Integer hasContact) {
		this.hasContact = hasContact;
	}

	public void setHasGender(Integer hasGender) {
		this.hasGender = hasGender;
	}

	public void setHasGroup(Integer hasGroup) {
		this.hasGroup = hasGroup;
	}

	public void setHasHeadUrl(Integer hasHeadUrl) {
		this.hasHeadUrl = hasHeadUrl;
	}

	public void setHasIsFriend(Integer hasIsFriend) {
		this.hasIsFriend = hasIsFriend;
	}

	public void setHasLargeHeadUrl(Integer hasLargeHeadUrl) {
		this.hasLargeHeadUrl = hasLargeHeadUrl;
	}

	public void setHasNetwork(Integer hasNetwork) {
		this.hasNetwork = hasNetwork;
	}

	public void setHasStatus(Integer hasStatus) {
		this.hasStatus = hasStatus;
	}

	public void setHasUserName(Integer hasUserName) {
		this.hasUserName = hasUserName;
	}

	/**
	 * Accepts any Integer, null included; no check limits it to 0 or 1.
	 */
	public void setIsOnline(Integer isOnline) {
		this.isOnline = isOnline;
	}

	public void setUseShortUrl(Integer useShortUrl) {
		this.useShortUrl = useShortUrl;
	}

	/**
	 * Takes a primitive int that is auto-boxed into the Integer field, so once userId is set, this
	 * setter cannot return it to null.
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

}
