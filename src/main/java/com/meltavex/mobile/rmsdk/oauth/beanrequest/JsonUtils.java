/*
 * Parses JSON with one JsonMapper, created on first use and shared by both methods. parse returns
 * null for empty input, a null class or a parse failure. parseError returns a failure only when
 * the body maps to RRFailureResponse with a non-zero code or a non-null message.
 */
package com.meltavex.mobile.rmsdk.oauth.beanrequest;

import android.text.TextUtils;

import com.meltavex.mobile.rmsdk.core.json.JsonMapper;

public class JsonUtils {
	
	private static JsonMapper mapper;
	public static <T> T parse(String json, Class<T> tClass){
		T result = null;
		if(TextUtils.isEmpty(json) || tClass == null) return result;
		if(mapper == null){
			mapper = new JsonMapper();
		}
		try {
			result = mapper.readValue(json, tClass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static RRFailureResponse parseError(String json){
		RRFailureResponse errorResponse = null;
		if(TextUtils.isEmpty(json)) return errorResponse;
		if(mapper == null){
			mapper = new JsonMapper();
		}
		try {
			errorResponse = mapper.readValue(json, RRFailureResponse.class);
			// 很丑陋，需要通过下面的方法判断返回是否为正常返回
			// 如果返回的是errorResponse，也就是解析成功了，那么错误码为0，和错误信息为null
			if(errorResponse != null && errorResponse.getErrorCode() == 0 && errorResponse.getErrorMessage() == null){
				errorResponse = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorResponse = null;
		}
		return errorResponse;
	}
}
