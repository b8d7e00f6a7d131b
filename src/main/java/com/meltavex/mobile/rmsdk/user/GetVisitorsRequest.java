/*
 * Builds the "user.getVisitors" request answered by GetVisitorsResponse. Its parameters are all
 * optional: uid starts as null, while type, page and pageSize start at 0, 1 and 10.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("user.getVisitors")
public class GetVisitorsRequest extends RequestBase<GetVisitorsResponse>{

	
	
	@OptionalParam("uid")
	private Long uid;

	/**
	 * 种类
	 * 默认为 0
	 */
	@OptionalParam("type")
	private int type = 0;
	
	@OptionalParam("page")
	private int page = 1;
	
	@OptionalParam("page_size")
	private int pageSize = 10;
	
	
	
	public int getPage() {
		return page;
	}
	

	public int getPageSize() {
		return pageSize;
	}

	public int getType() {
		return type;
	}

	public Long getUid() {
		return uid;
	}

	public void setPage(int page) {
		// Non-positive input falls back to the default: setPage(0) or setPage(-3) stores 1, while
		// setPage(4) stores 4.
		this.page = page <= 0 ? 1 : page;
	}

	public void setPageSize(int pageSize) {
		// Same rule with 10: setPageSize(0) stores 10, and setPageSize(25) stores 25.
		this.pageSize = pageSize <= 0 ? 10 : pageSize;
	}

	public void setType(int type) {
		// Type takes any value, with no fallback for negative input.
		this.type = type;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	

}
