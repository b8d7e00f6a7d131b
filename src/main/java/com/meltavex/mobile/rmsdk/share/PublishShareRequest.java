/*
 * Parameters for a share.publish call: source_type is required and set by the constructor, while
 * id, type, uid, url and comment are optional. The optional numbers are a boxed Long and Integers
 * and the optional strings start null, so each stays null until its setter runs. Only source_type
 * is a primitive that always has a value.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("share.publish")
public class PublishShareRequest extends RequestBase<PublishShareResponse> {

	public PublishShareRequest(int sourceType) {
		this.sourceType = sourceType;
	}

	@RequiredParam(value = "source_type")
	private int sourceType;
	/**
	 * id is a boxed Long, the same width as the long id read from share items in
	 * GetShareListResponse$ShareItem.
	 */
	@OptionalParam(value = "id")
	private Long id;

	@OptionalParam(value = "type")
	private Integer type;
	@OptionalParam(value = "uid")
	private Integer uid;

	@OptionalParam(value = "url")
	private String url;

	@OptionalParam(value = "comment")
	private String comment;

	public String getComment() {
		return comment;
	}

	public Long getId() {
		return id;
	}

	public int getSourceType() {
		return sourceType;
	}

	public Integer getType() {
		return type;
	}

	public Integer getUid() {
		return uid;
	}

	public String getUrl() {
		return url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
