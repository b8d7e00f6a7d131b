/*
 * Holds one page of friend-request entries together with two totals, and each field is tagged with
 * the JSON key it maps to.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

/**
 * 好友请求列表
 */
public class GetFriendRequestListResponse extends ResponseBase {

	/**
	 * Stays null until setNewsList is called, and getNewsList returns the stored list reference
	 * itself, not a copy.
	 */
	@JsonProperty("news_list")
	private List<GetFriendRequestResponseItem> newsList;
	/** 消息总数 */
	@JsonProperty("count")
	private int count;
	/**
	 * pageSize and count are primitive int, so either reads as 0 until it is set.
	 */
	@JsonProperty("page_size")
	private int pageSize;
	
	public int getCount() {
		return count;
	}

	public List<GetFriendRequestResponseItem> getNewsList() {
		return newsList;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setNewsList(List<GetFriendRequestResponseItem> newsList) {
		this.newsList = newsList;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
}
