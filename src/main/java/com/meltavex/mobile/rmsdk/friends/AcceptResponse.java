/*
 * Holds the int outcome of a friends.accept call, taken from the "result" key; the constructor
 * sets it once and no setter exists.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 接受好友请求的返回消息
 * <br>
 */
public class AcceptResponse extends ResponseBase {
	/**
	 * 返回的结果
	 */
	private int result;
	/**
	 * 构造接受好友请求的返回消息实例
	 * @param result 返回的结果
	 */
	@JsonCreator
	public AcceptResponse(@JsonProperty("result") int result) {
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
		// Renders one line, such as "result: 1" when result is 1.
		sb.append("result: ").append(this.result);
		return sb.toString();
	}
	
	
}
