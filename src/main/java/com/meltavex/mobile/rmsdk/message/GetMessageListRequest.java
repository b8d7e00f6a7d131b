/*
 * Carries the paging and filter values for a "message.getList" call answered by
 * GetMessageListResponse, with every field tagged as an optional parameter under the snake_case
 * name shown in its annotation.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("message.getList")
public class GetMessageListRequest extends RequestBase<GetMessageListResponse> {
	
	@OptionalParam("box")
	private Integer box = 1;
	@OptionalParam("exclude_list")
	private Integer excludeList;
	/**
	 * page starts at 1 and pageSize at 10, so these tagged values are present unless a caller
	 * changes them. Because the fields are boxed, passing null to a setter clears the default.
	 */
	@OptionalParam("page")
	private Integer page = 1;
	@OptionalParam("page_size")
	private Integer pageSize = 10;
	@OptionalParam("del_news")
	private Integer delNews;
	
	public Integer getBox() {
		return box;
	}
	
	public Integer getDelNews() {
		return delNews;
	}
	
	public Integer getExcludeList() {
		return excludeList;
	}
	
	public Integer getPage() {
		return page;
	}
	
	public Integer getPageSize() {
		return pageSize;
	}
	
	public void setBox(Integer box) {
		this.box = box;
	}
	
	public void setDelNews(Integer delNews) {
		this.delNews = delNews;
	}
	
	public void setExcludeList(Integer excludeList) {
		this.excludeList = excludeList;
	}
	
	public void setPage(Integer page) {
		this.page = page;
	}
	
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	
}
