/*
 * Describes a call to app.getAppListByFriendPlay whose result type is
 * GetAppListByFriendPlayResponse. Each field is an optional parameter tagged with a key; pageNum,
 * pageSize, os and expireDays start at 1, 10, 2 and -1, while uid starts as null.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getAppListByFriendPlay")
public class GetAppListByFriendPlayRequest extends
		RequestBase<GetAppListByFriendPlayResponse> {
	/** // 用户id */
	@OptionalParam("uid")
	private Integer uid;
	/** // 页码 默认为1 */
	@OptionalParam("page_num")
	private Integer pageNum = 1;
	/** // 每页个数 默认为10 */
	@OptionalParam("page_size")
	private Integer pageSize = 10;
	/** // 操作系统类型 默认为2 */
	@OptionalParam("os")
	private Integer os = 2;
	/** // 可选参数，默认为-1 */
	@OptionalParam("expire_days")
	private Integer expireDays = -1;

	/**
	 * 可选参数，默认为-1
	 */
	public Integer getExpireDays() {
		return expireDays;
	}

	/**
	 * 操作系统类型 默认为2
	 */
	public Integer getOs() {
		return os;
	}

	/**
	 * 页码 默认为1
	 */
	public Integer getPageNum() {
		return pageNum;
	}

	/**
	 * 每页个数 默认为10
	 */
	public Integer getPageSize() {
		return pageSize;
	}

	/**
	 * 用户id
	 */
	public Integer getUid() {
		// Returns null until setUid is called, since uid has no default.
		return uid;
	}

	public void setExpireDays(Integer expireDays) {
		this.expireDays = expireDays;
	}

	public void setOs(Integer os) {
		this.os = os;
	}

	/**
	 * Takes a primitive int, unlike the other setters, so null cannot be passed here; the value is
	 * boxed into the Integer field.
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

}
