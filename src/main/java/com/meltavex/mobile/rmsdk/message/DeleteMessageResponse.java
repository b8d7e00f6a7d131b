/*
 * Holds the reply to a delete call, built from a JSON object whose "result" integer is passed to
 * the constructor marked for JSON binding.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class DeleteMessageResponse extends ResponseBase {
	
	@JsonConstructor
	public DeleteMessageResponse(@JsonProperty("result") int result) {
		this.result = result;
	}
	
	private int result;
	
	public int getResult() {
		return result;
	}
}
