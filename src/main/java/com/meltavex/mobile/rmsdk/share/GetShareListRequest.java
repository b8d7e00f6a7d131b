/*
 * Parameters for a share.gets call, all optional. type and sub_types are a boxed Integer and a
 * String that stay null until set. exclude_list, page and pageSize are ints with defaults 0, 1 and
 * 10. The only constructor takes no arguments, so callers use the setters.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("share.gets")
public class GetShareListRequest extends RequestBase<GetShareListResponse> {

	@OptionalParam(value = "type")
	private Integer type;
	@OptionalParam(value = "sub_types")
	private String subTypes;
	@OptionalParam(value = "exclude_list")
	private int excludeList = 0;
	@OptionalParam(value = "page")
	private int page = 1;
	/**
	 * This key is camel case, unlike the snake_case keys of the other parameters of this request.
	 */
	@OptionalParam(value = "pageSize")
	private int pageSize = 10;

	public int getExcludeList() {
		return excludeList;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getSubTypes() {
		return subTypes;
	}

	public Integer getType() {
		return type;
	}

	public void setExcludeList(int excludeList) {
		this.excludeList = excludeList;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setSubTypes(String subTypes) {
		this.subTypes = subTypes;
	}

	public void setType(Integer type) {
		this.type = type;
	}

}
