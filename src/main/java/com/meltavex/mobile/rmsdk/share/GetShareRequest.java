/*
 * Parameters for a share.get call. The constructor sets the required id (long) and uid (int),
 * while type and with_source are boxed Integers that stay null until their setters run.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("share.get")
public class GetShareRequest extends RequestBase<GetShareResponse> {

	public GetShareRequest(long id, int uid) {
		this.id = id;
		this.uid = uid;
	}

	/**
	 * Both required values are primitives set by the only constructor, so neither can be null.
	 */
	@RequiredParam(value = "id")
	private long id;
	@RequiredParam(value = "uid")
	private int uid;
	@OptionalParam(value = "type")
	private Integer type;
	@OptionalParam(value = "with_source")
	private Integer withSource;

	public long getId() {
		return id;
	}

	public Integer getType() {
		return type;
	}

	public int getUid() {
		return uid;
	}

	public Integer getWithSource() {
		return withSource;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setWithSource(Integer withSource) {
		this.withSource = withSource;
	}

}
