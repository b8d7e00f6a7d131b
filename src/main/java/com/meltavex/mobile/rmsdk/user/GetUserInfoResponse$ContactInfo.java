/*
 * Holds a user's contact strings, each field bound to the JSON key of the same name and reached
 * through plain getters and setters. No value is checked or formatted here; each string comes back
 * as it was received.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 联系信息
 *
 */
public class GetUserInfoResponse$ContactInfo {
	
	@JsonProperty("homepage")
	private String homepage;
		
	@JsonProperty("mobile")
	private String mobile;
	
	@JsonProperty("msn")
	private String msn;

	@JsonProperty("qq")
	private String qq;

	public String getHomepage() {
		return homepage;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMsn() {
		return msn;
	}

	public String getQq() {
		return qq;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

}
