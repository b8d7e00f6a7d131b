/*
 * Holds a user-info reply: flat profile fields, nested objects for birth, hometown, personal and
 * contact details, and arrays for universities and workplaces, all bound from JSON keys by field
 * annotations. Getters return the stored values directly, and none of them guards against null,
 * unlike the list getters in the online-status and visitor responses, which substitute an empty
 * list. Setters replace values without checks.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetUserInfoResponse extends ResponseBase {
	
	
	@JsonProperty("fill_stage")
	private int fillStage;
	
	/**
	 * Gender is a String here, while GetVisitorsResponse$Visitor keeps gender as an int.
	 */
	@JsonProperty("gender")
	private String gender;
	
	/**
	 * Bound from "birth"; the day within it is read through getDat.
	 */
	@JsonProperty("birth")
	private GetUserInfoResponse$BirthInfo birthInfo;
	
	@JsonProperty("hometown_info")
	private GetUserInfoResponse$HomeTownInfo homeTownInfo;
	
	@JsonProperty("personal_info")
	private GetUserInfoResponse$PersonalInfo personalInfo;
	
	/**
	 * Arrays rather than lists. getUniversityInfoList and getWorkplaceInfoList hand back the
	 * stored array itself, so writing into its slots changes this response.
	 */
	@JsonProperty("university_list")
	private GetUserInfoResponse$UniversityInfo[] universityInfoList;
	
	@JsonProperty("contact")
	private GetUserInfoResponse$ContactInfo contactInfo;
	
	@JsonProperty("workplace_list")
	private GetUserInfoResponse$WorkplaceInfo[] workplaceInfoList;
	
	
	/**
	 * is_online, is_focus_friend and user_status are kept as ints with no constants in this class,
	 * unlike SetStatusResponse, which names its result values.
	 */
	@JsonProperty("is_online")
	private int isOnline;
	
	@JsonProperty("is_focus_friend")
	private int isFocusFriend;

	@JsonProperty("user_status")
	private int userStatus;

	/**
	 * Four URL strings, head, large, main and prefix, each bound from its own key; none is derived
	 * from prefixUrl here.
	 */
	@JsonProperty("head_url")
	private String headUrl;
	
	@JsonProperty("large_url")
	private String largeUrl;
	
	@JsonProperty("main_url")
	private String mainUrl;
	
	@JsonProperty("prefix_url")
	private String prefixUrl;
	
	/**
	 * A long, matching the Long uid parameter of GetUserInfoRequest.
	 */
	@JsonProperty("uid")
	private long uid;
	
	@JsonProperty("user_name")
	private String userName;

	public GetUserInfoResponse$BirthInfo getBirthInfo() {
		return birthInfo;
	}

	public GetUserInfoResponse$ContactInfo getContactInfo() {
		return contactInfo;
	}

	public int getFillStage() {
		return fillStage;
	}

	public String getGender() {
		return gender;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public GetUserInfoResponse$HomeTownInfo getHomeTownInfo() {
		return homeTownInfo;
	}

	public int getIsFocusFriend() {
		return isFocusFriend;
	}

	public int getIsOnline() {
		return isOnline;
	}

	public String getLargeUrl() {
		return largeUrl;
	}

	public String getMainUrl() {
		return mainUrl;
	}

	public GetUserInfoResponse$PersonalInfo getPersonalInfo() {
		return personalInfo;
	}

	public String getPrefixUrl() {
		return prefixUrl;
	}

	public long getUid() {
		return uid;
	}

	/**
	 * Returns null, not an empty array, when no array was set.
	 */
	public GetUserInfoResponse$UniversityInfo[] getUniversityInfoList() {
		return universityInfoList;
	}

	public String getUserName() {
		return userName;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public GetUserInfoResponse$WorkplaceInfo[] getWorkplaceInfoList() {
		return workplaceInfoList;
	}

	public void setBirthInfo(GetUserInfoResponse$BirthInfo birthInfo) {
		this.birthInfo = birthInfo;
	}

	public void setContactInfo(GetUserInfoResponse$ContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	public void setFillStage(int fillStage) {
		this.fillStage = fillStage;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setHomeTownInfo(GetUserInfoResponse$HomeTownInfo homeTownInfo) {
		this.homeTownInfo = homeTownInfo;
	}

	public void setIsFocusFriend(int isFocusFriend) {
		this.isFocusFriend = isFocusFriend;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public void setLargeUrl(String largeUrl) {
		this.largeUrl = largeUrl;
	}

	public void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}

	public void setPersonalInfo(GetUserInfoResponse$PersonalInfo personalInfo) {
		this.personalInfo = personalInfo;
	}

	public void setPrefixUrl(String prefixUrl) {
		this.prefixUrl = prefixUrl;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setUniversityInfoList(GetUserInfoResponse$UniversityInfo[] universityInfoList) {
		this.universityInfoList = universityInfoList;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public void setWorkplaceInfoList(GetUserInfoResponse$WorkplaceInfo[] workplaceInfoList) {
		this.workplaceInfoList = workplaceInfoList;
	}


}
