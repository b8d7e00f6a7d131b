/*
 * Describes a photos.getComments call for one photo, identified by the uid and pid given to the
 * constructor, with optional password, paging and sort values.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("photos.getComments")
public class GetPhotoCommentsRequest extends RequestBase<GetPhotoCommentsResponse>{

	@RequiredParam("uid")
	private long uid;
	@RequiredParam("pid")
	private long pid;
	@OptionalParam("password")
	private String password;
	/**
	 * page and pageSize start at 1 and 10, while sort stays null until setSort is called.
	 */
	@OptionalParam("page")
	private Integer page = 1;
	@OptionalParam("page_size")
	private Integer pageSize = 10;
	@OptionalParam("sort")
	private Integer sort;
	
	public GetPhotoCommentsRequest(long uid, long pid){
		this.uid = uid;
		this.pid = pid;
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
	
	public Integer getSort() {
		return sort;
	}
	
	public long getUid() {
		return uid;
	}
	
	/**
	 * 获取第几页的数据 
	 */
	public void setPage(Integer page) {
		// Non-positive input falls back to the first page: setPage(0) stores 1, while setPage(4)
		// stores 4.
		this.page = (page <= 0 ? 1 : page);
	}
	
	/**
	 * 每页获取多少条评论 默认为10条
	 */
	public void setPageSize(Integer pageSize) {
		// Non-positive input falls back to 10: setPageSize(-1) stores 10, while setPageSize(20)
		// stores 20.
		this.pageSize = (pageSize <= 0 ? 10 : pageSize);
	}
	
	/**
	 * 私密照片的密码 
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * pid 照片id 
	 */
	public void setPid(long pid) {
		this.pid = pid;
	}
	
	/**
	 * 评论排序方式
	 */
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	
	/**
	 * 用户ID
	 */
	public void setUid(long uid) {
		this.uid = uid;
	}
	
}
