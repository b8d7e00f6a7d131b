/*
 * Describes a photos.get call for the uid and pid given to the constructor, with optional
 * password, paging, location, all and exclude_list values.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("photos.get")
public class GetPhotoRequest extends RequestBase<GetPhotoResponse>{

	@RequiredParam("uid")
	private long uid;
	/**
	 * pid is a primitive even though it is tagged as optional, so it always holds a number and is
	 * never null.
	 */
	@OptionalParam("pid")
	private long pid;
	@OptionalParam("password")
	private String password;
	@OptionalParam("page")
	private Integer page = 1;
	/**
	 * Paging starts at page 1 with 10 photos per page, while withLbs, all and excludeList start as
	 * null.
	 */
	@OptionalParam("page_size")
	private Integer pageSize = 10;
	@OptionalParam("with_lbs")
	private Integer withLbs;
	@OptionalParam("all")
	private Integer all;
	@OptionalParam("exclude_list")
	private Integer excludeList;
	
	public GetPhotoRequest(long uid, long pid){
		this.uid = uid;
		this.pid = pid;
	}
	
	public Integer getAll() {
		return all;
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
	
	public String getPassword() {
		return password;
	}
	
	public long getPid() {
		return pid;
	}
	
	public long getUid() {
		return uid;
	}
	
	public Integer getWithLbs() {
		return withLbs;
	}
	
	/**
	 * 是否显示全部照片
	 */
	public void setAll(Integer all) {
		this.all = all;
	}
	
	/**
	 * 黑名单
	 */
	public void setExcludeList(Integer excludeList) {
		this.excludeList = excludeList;
	}
	
	/**
	 * 获取第几页的数据 
	 */
	public void setPage(Integer page) {
		// Non-positive input falls back to 1: setPage(-2) stores 1, while setPage(2) stores 2.
		this.page = (page <= 0 ? 1 : page);
	}
	
	/**
	 * 每页获取多少条照片 默认为10条
	 */
	public void setPageSize(Integer pageSize) {
		// Non-positive input falls back to 10: setPageSize(0) stores 10, while setPageSize(25)
		// stores 25.
		this.pageSize = (pageSize <= 0 ? 10 : pageSize);
	}
	
	/**
	 * 私密照片的密码 
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * 照片id 
	 */
	public void setPid(long pid) {
		this.pid = pid;
	}
	
	/**
	 * 用户id 
	 */
	public void setUid(long uid) {
		this.uid = uid;
	}
	
	/**
	 * 是否返回地理信息
	 */
	public void setWithLbs(Integer withLbs) {
		this.withLbs = withLbs;
	}
}
