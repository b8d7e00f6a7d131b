/*
 * Holds the two values read from a status-set reply, "result" and "pid", which only the
 * constructor sets because the class offers no setters.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class SetStatusResponse extends ResponseBase {
	
	/**
	 * Reference values for comparing what getResult() returns.
	 */
	public static final int RESULT_SUCCESS = 1;
	public static final int RESULT_FAILURE = 0;

	@JsonCreator
	public SetStatusResponse(
			@JsonProperty("result") int result,
			@JsonProperty("pid") String pid){
		this.result = result;
		this.pid = pid;
	}
	
	private int result;
	
	private String pid;

	public String getPid() {
		return pid;
	}

	public int getResult() {
		return result;
	}

}
