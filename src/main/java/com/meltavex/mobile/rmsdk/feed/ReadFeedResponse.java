package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 标记一个Feed为已读的返回消息
 * <br>
 */
public class ReadFeedResponse extends ResponseBase {
	/**
	 * 返回的结果<br>
	 */
	@JsonProperty("result")
	private int result;

	/**
	 * 获取结果
	 * @see #setResult(int)
	 * @return 结果
	 */
	public int getResult() {
		// The raw "result" integer from the reply; no meaning is given to its values here.
		return result;
	}

	/**
	 * 设置结果
	 * @param result 结果
	 */
	public void setResult(int result) {
		this.result = result;
	}
}
