/*
 * Mutable holder for an application's id, secret, API key and SDK start time, set and read through
 * plain accessors with no checks.
 */
package com.meltavex.mobile.rmsdk.core.base;

public class AppInfo {
    /**
     * 应用id
     */
    private String appId;

    /**
     * 应用密钥
     */
    private String appSecret;

    private String apiKey;
    
    /**
     * Stored as a raw long with no unit enforced here; setSDKStartTime's argument comes back
     * unchanged from getSDKStartTime.
     */
    private long sdkStartTime;
    public String getApiKey() {
        return apiKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }
    

    public long getSDKStartTime() {
		return sdkStartTime;
	}

	public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

	public void setSDKStartTime(long startTime) {
		this.sdkStartTime = startTime;
	}
}
