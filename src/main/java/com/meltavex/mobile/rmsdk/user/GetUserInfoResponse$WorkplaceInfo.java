/*
 * Holds one entry of the workplace list in a user-info reply, bound from JSON keys through field
 * annotations and exposed by getters and setters with no checks. Join and quit dates arrive as
 * separate year and month ints. The place is given both by ids (workplaceId, cityId) and by name
 * strings (workplaceName, cityName, province, address).
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetUserInfoResponse$WorkplaceInfo {
	
	/**
	 * The entry's own id, separate from workplaceId and from the jobTitleId and positionId codes.
	 */
	@JsonProperty("id")
	private int id;
	
	/**
	 * A quit date is split across quitYear and quitMonth, and nothing here checks that the pair
	 * comes after joinYear and joinMonth.
	 */
	@JsonProperty("quit_month")
	private int quitMonth;
	
	@JsonProperty("job_title_id")
	private int jobTitleId;
	
	/**
	 * The join date likewise spans joinYear and joinMonth.
	 */
	@JsonProperty("join_month")
	private int joinMonth;
	
	@JsonProperty("position_id")
	private int positionId;
	
	@JsonProperty("quit_year")
	private int quitYear;
	
	@JsonProperty("workplace_id")
	private int workplaceId;
	
	@JsonProperty("join_year")
	private int joinYear;
	
	@JsonProperty("workplace_name")
	private String workplaceName;
	
	@JsonProperty("description")
	private String description;

	@JsonProperty("city_id")
	private int cityId;
	
	@JsonProperty("city_name")
	private String cityName;
	
	@JsonProperty("province")
	private String province;
	
	@JsonProperty("address")
	private String address;

	/**
	 * A long, while every other id in this class is an int.
	 */
	@JsonProperty("user_id")
	private long userId;

	/**
	 * Bound from "type"; this class gives no meaning or range for its values, so any int is kept.
	 */
	@JsonProperty("type")
	private int type;
	
	
	public String getAddress() {
		return address;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public int getJobTitleId() {
		return jobTitleId;
	}

	public int getJoinMonth() {
		return joinMonth;
	}

	public int getJoinYear() {
		return joinYear;
	}
	
	
	public int getPositionId() {
		return positionId;
	}

	public String getProvince() {
		return province;
	}

	public int getQuitMonth() {
		return quitMonth;
	}

	public int getQuitYear() {
		return quitYear;
	}

	public int getType() {
		return type;
	}
	
	public long getUserId() {
		return userId;
	}

	public int getWorkplaceId() {
		return workplaceId;
	}

	public String getWorkplaceName() {
		return workplaceName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJobTitleId(int jobTitleId) {
		this.jobTitleId = jobTitleId;
	}

	public void setJoinMonth(int joinMonth) {
		this.joinMonth = joinMonth;
	}

	public void setJoinYear(int joinYear) {
		this.joinYear = joinYear;
	}

	public void setPositionId(int positionId) {
		this.positionId = positionId;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setQuitMonth(int quitMonth) {
		this.quitMonth = quitMonth;
	}

	public void setQuitYear(int quitYear) {
		this.quitYear = quitYear;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setWorkplaceId(int workplaceId) {
		this.workplaceId = workplaceId;
	}

	public void setWorkplaceName(String workplaceName) {
		this.workplaceName = workplaceName;
	}


}
