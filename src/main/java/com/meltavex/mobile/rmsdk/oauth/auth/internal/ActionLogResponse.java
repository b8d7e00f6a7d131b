/*
 * Wraps the integer read from the JSON key result, which is passed to the annotated constructor.
 * There is no setter, so the value is fixed once the object is built.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;

public class ActionLogResponse extends ResponseBase {

	private int result;

	@JsonConstructor
	public ActionLogResponse(@JsonProperty("result") int result) {
		super();
		this.result = result;
	}

	public int getResult() {
		return result;
	}

}
