/*
 * Result of the blog.privacy call. The JsonCreator constructor receives the JSON field
 * privacy_level and stores it as an int. The -1 initializer is overwritten during construction, so
 * afterwards the field holds whatever value the constructor or setPrivacyLevel was given.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * blog.privacy 调用的返回结果
 */
public class GetBlogPrivacyResponse extends ResponseBase {
    private int privacyLevel = -1;

    @JsonCreator
    public GetBlogPrivacyResponse(
            @JsonProperty(value = "privacy_level") int privacyLevel) {
        super();
        this.privacyLevel = privacyLevel;
    }

    /**
     * @return the privacyLevel
     */
    public int getPrivacyLevel() {
        return privacyLevel;
    }

    /**
     * @param privacyLevel
     *            the privacyLevel to set
     */
    public void setPrivacyLevel(int privacyLevel) {
        this.privacyLevel = privacyLevel;
    }
}
