/*
 * Sets up the friends.recommend request; its only parameters are the page number and page size,
 * both optional and defaulting to 1 and 10.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取推荐好友的请求
 * <br>
 */
@RestMethodName("friends.recommend")
public class GetRecommendRequest extends RequestBase<GetRecommendResponse> {

	/**
	 * 请求的页码，默认为1
	 */
	public Integer getPage() {
		return page;
	}

	/**
	 * 每页返回的项数
	 */
	public Integer getPageSize() {
		return pageSize;
	}
	/**
	 * 请求的页码，默认为1
	 */
	@OptionalParam("page")
	private Integer page = 1;
	/**
	 * 每页返回的项数，默认为10
	 */
	@OptionalParam("pageSize")
	private Integer pageSize = 10;

	/**
	 * Stores the value as given, null included; nothing checks that it is at least 1.
	 */
	public void setPage(Integer page) {
		this.page = page;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	
	
	
}
