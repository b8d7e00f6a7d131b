/*
 * Holds the reply to share.publish: the annotated constructor reads the int result key, and
 * getResult returns it unchanged.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class PublishShareResponse extends ResponseBase {

	private int result;

	@JsonCreator
	public PublishShareResponse(@JsonProperty(value = "result") int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}

}
