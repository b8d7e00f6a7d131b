/*
 * Wraps the int outcome of rejecting all pending friend requests, taken from the "result" key; the
 * constructor sets it once and no setter exists.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 拒绝所有好友请求的消息返回
 * <br>
 * 
 */
public class DenyAllResponse extends ResponseBase {
	/**
	 * 返回的结果
	 */
	private int result;
	
	/**
	 * 构造拒绝所有好友请求的返回消息
	 * @param result 返回的结果
	 */
	@JsonCreator
	public DenyAllResponse(@JsonProperty("result") int result) {
		super();
		this.result = result;
	}
	/**
	 * 获取返回的结果
	 * @return 返回的结果
	 */
	public int getResult() {
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Produces a single line, such as "result: 0" for a result of 0.
		sb.append("result: ").append(result);
		return sb.toString();
	}
	
	
}
