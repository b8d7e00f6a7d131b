/*
 * Describes a "message.send" call answered by SendMessageResponse. The user id, title and content
 * are set at construction and tagged as required, while box and rid are optional and stay null
 * until their setters are called.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("message.send")
public class SendMessageRequest extends RequestBase<SendMessageResponse> {
	
	@RequiredParam("user_id")
	private int userId;
	@RequiredParam("title")
	private String title;
	@RequiredParam("content")
	private String content;
	/**
	 * box and rid are boxed Integers, unlike the primitive userId, so an unset value is null
	 * rather than 0 and can be told apart from a value a caller supplied.
	 */
	@OptionalParam("box")
	private Integer box;
	@OptionalParam("rid")
	private Integer rid;
	
	public SendMessageRequest(int userId, String title, String content) {
		this.userId = userId;
		this.title = title;
		this.content = content;
		
	}
	
	public Integer getBox() {
		return box;
	}
	
	public String getContent() {
		return content;
	}
	
	public Integer getRid() {
		return rid;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getUserId() {
		return userId;
	}
	
	public void setBox(Integer box) {
		this.box = box;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setRid(Integer rid) {
		this.rid = rid;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
