/*
 * Describes a delete call tagged as the "message.delete" method, answered by
 * DeleteMessageResponse. The id is set at construction and tagged as a required parameter, while
 * box is an optional boxed value that stays null unless setBox is called.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("message.delete")
public class DeleteMessageRequest extends RequestBase<DeleteMessageResponse> {
	
	public DeleteMessageRequest(int id) {
		this.id = id;
	}
	
	@RequiredParam("id")
	private int id;
	@OptionalParam("box")
	private Integer box;
	
	public Integer getBox() {
		return box;
	}
	
	public int getId() {
		return id;
	}
	
	public void setBox(Integer box) {
		this.box = box;
	}
	
	public void setId(int id) {
		this.id = id;
	}
}
