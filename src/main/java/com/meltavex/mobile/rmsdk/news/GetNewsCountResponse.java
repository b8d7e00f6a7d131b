/*
 * Holds four independent counters from a news.getCount reply, with one JSON key each for friend
 * requests, gossip replies, messages and news.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetNewsCountResponse extends ResponseBase {

	/**
	 * All four counters are primitive long, so any one left unset stays 0.
	 */
	@JsonProperty("friend_request_count")
	private long friendRequestCount;
	@JsonProperty("gossip_reply_count")
	private long gossipReplyCount;
	@JsonProperty("message_count")
	private long messageCount;
	/**
	 * newsCount is stored as received and is not computed here from the other three counters.
	 */
	@JsonProperty("news_count")
	private long newsCount;

	public long getFriendRequestCount() {
		return friendRequestCount;
	}

	public long getGossipReplyCount() {
		return gossipReplyCount;
	}

	public long getMessageCount() {
		return messageCount;
	}

	public long getNewsCount() {
		return newsCount;
	}

	public void setFriendRequestCount(long friendRequestCount) {
		this.friendRequestCount = friendRequestCount;
	}

	public void setGossipReplyCount(long gossipReplyCount) {
		this.gossipReplyCount = gossipReplyCount;
	}

	public void setMessageCount(long messageCount) {
		this.messageCount = messageCount;
	}

	public void setNewsCount(long newsCount) {
		this.newsCount = newsCount;
	}
	
}
