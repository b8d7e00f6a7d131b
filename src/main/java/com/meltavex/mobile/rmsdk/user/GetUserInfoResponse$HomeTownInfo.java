/*
 * Holds a hometown as province, city and city code strings, each bound from a JSON key and kept as
 * received.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 家乡信息
 *
 */
public class GetUserInfoResponse$HomeTownInfo {
	
	/**
	 * Held as a String, unlike the int cityId in GetUserInfoResponse$WorkplaceInfo.
	 */
	@JsonProperty("city_code")
	private String cityCode;
	
	@JsonProperty("province")
	private String province;

	@JsonProperty("city")
	private String city;
	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getProvince() {
		return province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setProvince(String province) {
		this.province = province;
	}
	
}
