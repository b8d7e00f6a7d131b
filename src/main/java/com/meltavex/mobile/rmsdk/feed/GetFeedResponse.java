/*
 * Top-level reply to "feed.get": the list of feed entries plus "has_more", "is_mini_feed" and
 * "code". These three are kept as ints exactly as received, and the list is exposed through
 * getResponseItem.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetFeedResponse extends ResponseBase {
	@JsonProperty("feed_list")
	private List<GetFeedResponseItem> feedList;
	@JsonProperty("has_more")
	private int hasMore;
	@JsonProperty("is_mini_feed")
	private int isMiniFeed;
	@JsonProperty("code")
	private int code;
	
	
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	
	public int getHasMore() {
		return hasMore;
	}
	public void setHasMore(int hasMore) {
		this.hasMore = hasMore;
	}
	public int getIsMiniFeed() {
		return isMiniFeed;
	}
	public void setIsMiniFeed(int isMiniFeed) {
		this.isMiniFeed = isMiniFeed;
	}
	/**
	 * Returns the stored list itself, without a copy.
	 */
	public List<GetFeedResponseItem> getResponseItem() {
		return feedList;
	}
	/**
	 * Accepts only an ArrayList, although the field and the getter use List.
	 */
	public void setResponseItem(ArrayList<GetFeedResponseItem> responseItem) {
		this.feedList = responseItem;
	}
}
