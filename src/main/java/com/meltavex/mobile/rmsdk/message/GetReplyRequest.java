/*
 * Describes a "message.get" call answered by GetReplyResponse. The id is a String given at
 * construction and tagged as required, and box is optional and starts at 1 rather than null.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("message.get")
public class GetReplyRequest extends RequestBase<GetReplyResponse>{
	
	public GetReplyRequest(String id){
		this.id = id;
	}
	
	@RequiredParam("id")
	private String id;
	
	@OptionalParam("box")
	private Integer box = 1;

	public Integer getBox() {
		return box;
	}

	public String getId() {
		return id;
	}

	public void setBox(Integer box) {
		this.box = box;
	}

	public void setId(String id) {
		this.id = id;
	}	
	
}
