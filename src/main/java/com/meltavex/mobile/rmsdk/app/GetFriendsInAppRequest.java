/*
 * Describes a call to app.getFriendsInApp whose result type is GetFriendsInAppResponse, with three
 * optional parameters under uid, app_id and expire_days. uid and appId start as null, and
 * expireDays starts at -1.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getFriendsInApp")
public class GetFriendsInAppRequest extends RequestBase<GetFriendsInAppResponse> {
	/** // 用户id */
    @OptionalParam("uid")
    private Integer uid;
    /** // appid */
    @OptionalParam("app_id")
    private Integer appId;
    /** // 默认为-1 */
    @OptionalParam("expire_days")
    private Integer expireDays = -1;
    /**
     * appid
     */
    public Integer getAppId() {
        // Returns null until setAppId is called, because appId has no default.
        return this.appId;
    }
    /**
     * 默认为-1
     */
    public Integer getExpireDays() {
        return this.expireDays;
    }
    /**
     * 用户id
     */
    public Integer getUid() {
        return this.uid;
    }
    /**
     * appid
     */
    public void setAppId(Integer appId) {
        this.appId = appId;
    }
    /**
     * 默认为-1
     */
    public void setExpireDays(Integer expireDays) {
        // Any Integer, null included, is stored without a check.
        this.expireDays = expireDays;
    }
    /**
     * 用户id
     */
    public void setUid(Integer uid) {
        this.uid = uid;
    }


}
