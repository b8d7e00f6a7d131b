/*
 * Carries the single int value under the JSON key result from a news.readNewsById reply, and it
 * reads 0 until set.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class ReadNewsByIdResponse extends ResponseBase {

	@JsonProperty("result")
	private int result;

	public int getResult() {
		return result;
	}
	
	public void setResult(int result) {
		this.result = result;
	}
	
}
