/*
 * Holds the news_list entries of a news.push reply as PushNewsResponseItem objects, and the list
 * reference is stored and returned unchanged.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class PushNewsResponse extends ResponseBase {

	@JsonProperty("news_list")
	private List<PushNewsResponseItem> newsList;

	public List<PushNewsResponseItem> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<PushNewsResponseItem> newsList) {
		this.newsList = newsList;
	}
	
}
