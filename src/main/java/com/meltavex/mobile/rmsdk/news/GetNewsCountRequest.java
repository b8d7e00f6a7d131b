/*
 * Builds the parameters for the REST method news.getCount, which GetNewsCountResponse answers. The
 * constructor takes the two values tagged RequiredParam, sub_types and type. total and
 * update_timestamp are optional boxed values that stay null until their setters run.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("news.getCount")
public class GetNewsCountRequest extends RequestBase<GetNewsCountResponse> {

	/**
	 * subTypes can take one of the comma-separated strings in NewsConstants, but nothing here
	 * checks its format, and the constructor does not reject null.
	 */
	@RequiredParam("sub_types")
	private String subTypes;
	@OptionalParam("total")
	private Integer total;
	/**
	 * type is a primitive int, so it can never be null, and setType can still overwrite the value
	 * given to the constructor.
	 */
	@RequiredParam("type")
	private int type;
	@OptionalParam("update_timestamp")
	private Integer updateTimestamp;

	public GetNewsCountRequest(String subTypes, int type) {
		this.subTypes = subTypes;
		this.type = type;
	}

	public String getSubTypes() {
		return subTypes;
	}

	public Integer getTotal() {
		return total;
	}	

	public int getType() {
		return type;
	}

	public Integer getUpdateTimestamp() {
		return updateTimestamp;
	}

	public void setSubTypes(String subTypes) {
		this.subTypes = subTypes;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTimestamp(Integer updateTimestamp) {
		this.updateTimestamp = updateTimestamp;
	}
	
}
