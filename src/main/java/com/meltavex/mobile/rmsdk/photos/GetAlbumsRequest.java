/*
 * Describes a photos.getAlbums call in which the uid given to the constructor is the one required
 * parameter, and the other fields hold optional paging, password and filter values. The page and
 * pageSize setters replace non-positive input with the defaults, so those two always hold a
 * positive number.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取个人相册
 */
@RestMethodName("photos.getAlbums")
public class GetAlbumsRequest extends RequestBase<GetAlbumsResponse>{
	
	@RequiredParam("uid")
	private long uid;
	/**
	 * The boxed fields aid, allAlbum and excludeList start as null, while the primitive fields
	 * always carry a value, such as page 1 or withoutHead 0.
	 */
	@OptionalParam("aid")
	private Long aid;
	@OptionalParam("password")
	private String password;
	@OptionalParam("page")
	private int page = 1;
	@OptionalParam("page_size")
	private int pageSize = 30;
	@OptionalParam("all_album")
	private Integer allAlbum;
	@OptionalParam("without_head")
	private int withoutHead = 0;
	@OptionalParam("exclude_list")
	private Integer excludeList;
	
	public GetAlbumsRequest(long uid){
		this.uid = uid;
	}
	
	public Long getAid() {
		return aid;
	}
	
	public Integer getAllAlbum() {
		return allAlbum;
	}
	
	public Integer getExcludeList() {
		return excludeList;
	}
	
	public int getPage() {
		return page;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	public String getPassword() {
		return password;
	}
	
	public long getUid() {
		return uid;
	}
	
	public int getWithoutHead() {
		return withoutHead;
	}
	
	/**
	 * 要获取的相册的id
	 */
	public void setAid(Long aid) {
		this.aid = aid;
	}
	
	/**
	 * 是否获取全部相册
	 */
	public void setAllAlbum(Integer allAlbum) {
		this.allAlbum = allAlbum;
	}
	
	/**
	 * 黑名单
	 */
	public void setExcludeList(Integer excludeList) {
		this.excludeList = excludeList;
	}
	
	/**
	 * 获取第几页的数据默认为第一页
	 */
	public void setPage(int page) {
		// Example: setPage(0) or setPage(-5) stores 1, while setPage(3) stores 3.
		this.page = (page <= 0 ? 1 : page);
	}
	
	/**
	 * 每页获取多少个相册默认为30
	 */
	public void setPageSize(int pageSize) {
		// Same rule as setPage with 30 as the fallback: setPageSize(0) stores 30, while
		// setPageSize(50) stores 50.
		this.pageSize = (pageSize <= 0 ? 30 : pageSize);
	}
	
	/**
	 * 查看受保护相册密码
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * 用户id
	 */
	public void setUid(long uid) {
		this.uid = uid;
	}
	
	/**
	 * 是否不返回相册头图，默认为0
	 */
	public void setWithoutHead(int withoutHead) {
		this.withoutHead = withoutHead;
	}
}
