/*
 * Describes a "message.mark" call answered by MarkResponse. It carries an id list string and an
 * integer type, both tagged as required parameters.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

@RestMethodName("message.mark")
public class MarkRequest extends RequestBase<MarkResponse> {
	
	@RequiredParam("id_list")
	private String idList;
	@RequiredParam("type")
	private int type;
	
	public MarkRequest(String idList, int type) {
		// The constructor accepts only type 0 or 1. Any other value, such as 2 or -1, ends in an
		// IllegalArgumentException that carries the RRException's message and keeps that exception
		// as its cause.
		if (type < 0 || type > 1) {
			try {
				throw new RRException("不支持的type类型");
				
			} catch (RRException e) {
				throw new IllegalArgumentException(e.getMessage(), e);
			}
		}
		this.idList = idList;
		this.type = type;
	}
	
	public String getIdList() {
		return idList;
	}
	
	public int getType() {
		return type;
	}
	
	public void setIdList(String idList) {
		this.idList = idList;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	
}
