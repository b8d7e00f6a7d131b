/*
 * Holds the privacy_level value of a privacy reply, set through the @JsonCreator constructor.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetPhotoPrivacyResponse extends ResponseBase {

	/**
	 * The only constructor overwrites this -1 with its argument, so -1 remains only when a caller
	 * passes it.
	 */
	private int privacyLevel = -1;

	@JsonCreator
	public GetPhotoPrivacyResponse(@JsonProperty("privacy_level")
	int privacyLevel) {
		super();
		this.privacyLevel = privacyLevel;
	}

	public int getPrivacyLevel() {
		return privacyLevel;
	}

	public void setPrivacyLevel(int privacyLevel) {
		this.privacyLevel = privacyLevel;
	}

}
