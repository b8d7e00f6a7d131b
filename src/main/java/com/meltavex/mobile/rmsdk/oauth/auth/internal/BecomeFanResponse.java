/*
 * Holds the integer read from the JSON key result. Its toString text is what LoginLogic writes to
 * its debug log after a completed becomeFan call.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;

public class BecomeFanResponse extends ResponseBase {

	private int result;

	@JsonConstructor
	public BecomeFanResponse(@JsonProperty("result") int result) {
		super();
		this.result = result;
	}

	public int getResult() {
		return result;
	}

	@Override
	public String toString() {
		return "BecomeFanResponse [result=" + result + "]";
	}

}
