/*
 * Builds the friends.getRequests request from three optional Integer parameters, sent as page,
 * page_size and exclude_list, which start at 1, 10 and 0.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取用户自己的待处理好友请求。
 * <br>
 */
@RestMethodName("friends.getRequests")
public class GetRequestsRequest extends RequestBase<GetRequestsResponse> {

	/**
	 * 第几页
	 */
	public Integer getPage() {
		return page;
	}
	/**
	 * 每页返回的记录条数
	 */
	public Integer getPage_size() {
		// Reads pageSize, the field sent under the key page_size.
		return pageSize;
	}
	/**
	 * 是否返回已屏蔽好友请求信息<br>
	 */
	public Integer getExcludeList() {
		return excludeList;
	}
	/**
	 * 第几页(默认 1)
	 */
	@OptionalParam("page")
	private Integer page = 1;
	/**
	 * 每页返回的记录条数(默认 10)
	 */
	@OptionalParam("page_size")
	private Integer pageSize = 10;
	/**
	 * 是否返回已屏蔽好友请求信息(默认 0)<br>
	 */
	@OptionalParam("exclude_list")
	private Integer excludeList = 0;
	
	public void setPage(Integer page) {
		this.page = page;
	}

	/**
	 * Stores the size unchanged; no bound is applied.
	 */
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Sets excludeList, which is sent under the key exclude_list.
	 */
	public void setExclude_list(Integer excludeList) {
		this.excludeList = excludeList;
	}
	
}
