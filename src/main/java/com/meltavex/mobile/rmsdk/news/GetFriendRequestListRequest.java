/*
 * Describes the paging parameters for the REST method named news.friendRequestList; the
 * RequestBase type argument ties it to GetFriendRequestListResponse.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("news.friendRequestList")
public class GetFriendRequestListRequest extends RequestBase<GetFriendRequestListResponse> {

	/**
	 * Both parameters are boxed Integer, so each stays null until its setter is called, and no
	 * default page or count is set here.
	 */
	@OptionalParam("count")
	private Integer count;
	@OptionalParam("page")
	private Integer page;
	
	public Integer getCount() {
		return count;
	}
	
	public Integer getPage() {
		return page;
	}
	
	public void setCount(Integer count) {
		this.count = count;
	}
	
	public void setPage(Integer page) {
		this.page = page;
	}
}
