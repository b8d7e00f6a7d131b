/*
 * Sends one news id to the REST method news.readNewsById, which ReadNewsByIdResponse answers, and
 * the constructor takes that required id.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 消息阅读接口
 */
@RestMethodName("news.readNewsById")
public class ReadNewsByIdRequest extends RequestBase<ReadNewsByIdResponse> {

	/**
	 * newsId is a primitive long, so it has no unset state, and setNewsId replaces the value given
	 * to the constructor.
	 */
	@RequiredParam("news_id")
	private long newsId;
	
	/**
	 * Contructor with a parament.
	 * 
	 * @param newsId
	 *            the id of news
	 */
	public ReadNewsByIdRequest(long newsId){
		this.newsId = newsId;
	}
	
	public long getNewsId() {
		return newsId;
	}
	
	public void setNewsId(long newsId) {
		this.newsId = newsId;
	}
	
}
