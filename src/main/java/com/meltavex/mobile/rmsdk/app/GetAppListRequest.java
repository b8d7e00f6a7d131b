/*
 * Describes a call to app.getAppList whose result type is GetAppListResponse, marked with
 * @ModelTypeMarker. Its six optional parameters, tagged os, group_id, type_id, type_item_id,
 * page_size and page_num, all start with defaults, so a new instance already carries a value for
 * each one.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.annotations.ModelTypeMarker;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getAppList")
@ModelTypeMarker
public class GetAppListRequest extends RequestBase<GetAppListResponse> {
	/** // 操作系统类型 默认为2 */
	@OptionalParam("os")
	private Integer os = 2;
	/** // 分组id 默认为2 */
	@OptionalParam("group_id")
	private Integer groupId = 2;
	/** // 类型id 默认为2 */
	@OptionalParam("type_id")
	private Integer typeId = 2;
	/** // 子项id 默认为2 */
	@OptionalParam("type_item_id")
	private Integer typeItemId = 2;
	/** // 每页数量 默认为20 */
	@OptionalParam("page_size")
	private Integer pageSize = 20;
	/** // 页数 默认为1 */
	@OptionalParam("page_num")
	private Integer pageNum = 1;

	/**
	 * 分组id 默认为2
	 */
	public Integer getGroupId() {
		return groupId;
	}

	/**
	 * 操作系统类型 默认为2
	 */
	public Integer getOs() {
		return os;
	}

	/**
	 * 页数 默认为1
	 */
	public Integer getPageNum() {
		// Starts at 1 while pageSize starts at 20, so an untouched request carries page 1 with 20
		// per page.
		return pageNum;
	}

	/**
	 * 每页数量 默认为20
	 */
	public Integer getPageSize() {
		return pageSize;
	}

	/**
	 * 类型id 默认为2
	 */
	public Integer getTypeId() {
		return typeId;
	}

	/**
	 * 子项id 默认为2
	 */
	public Integer getTypeItemId() {
		return typeItemId;
	}

	/**
	 * Each setter here accepts null, which replaces the default with null.
	 */
	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public void setOs(Integer os) {
		this.os = os;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public void setTypeItemId(Integer typeItemId) {
		this.typeItemId = typeItemId;
	}

}
