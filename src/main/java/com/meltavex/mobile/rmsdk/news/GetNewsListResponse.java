/*
 * Holds the news entries of a news.newsList reply under the JSON key news_list, and the list
 * reference is stored and returned unchanged.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

/**
 * 消息接收响应信息
 */
public class GetNewsListResponse extends ResponseBase {

	@JsonProperty("news_list")
	private List<GetNewsListResponseItem> newsList;

	public List<GetNewsListResponseItem> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<GetNewsListResponseItem> newsList) {
		this.newsList = newsList;
	}
	
}
