package com.meltavex.mobile.rmsdk.core.utils;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetClientCountResponse extends ResponseBase {
	@JsonProperty("gossip_reply_count")
	private int gossipReplyCount;
	@JsonProperty("friend_request_count")
	private int friendRequestCount;
	@JsonProperty("app_invite_count")
	private int appInviteCount;
	@JsonProperty("app_page_feed_count")
	private int appPageFeedCount;
	@JsonProperty("home_feed_count")
	private int homeFeedCount;
	@JsonProperty("app_official_feed_count")
	private int appOfficialFeedCount;
	@JsonProperty("app_activity_count")
	private int appActivityCount;
	/**
	 * StatUtil copies this "now" value into all three lastStatTime fields for the next count
	 * request.
	 */
	@JsonProperty("now")
	private long updateTime;
	
	/**
	 * @return the appActivityCount
	 */
	public int getAppActivityCount() {
		return appActivityCount;
	}
	/**
	 * @return the appOfficialFeedCount
	 */
	public int getAppOfficialFeedCount() {
		return appOfficialFeedCount;
	}
	/**
	 * @return the app_invite_count
	 */
	public int getApp_invite_count() {
		return appInviteCount;
	}
	/**
	 * @return the app_page_feed_count
	 */
	public int getApp_page_feed_count() {
		return appPageFeedCount;
	}
	/**
	 * @return the friend_request_count
	 */
	public int getFriend_request_count() {
		return friendRequestCount;
	}
	/**
	 * @return the gossip_reply_count
	 */
	public int getGossip_reply_count() {
		return gossipReplyCount;
	}
	/**
	 * @return the home_feed_count
	 */
	public int getHome_feed_count() {
		return homeFeedCount;
	}
	/**
	 * @return the updateTime
	 */
	public long getUpdateTime() {
		return updateTime;
	}
	/**
	 * @param appActivityCount the appActivityCount to set
	 */
	public void setAppActivityCount(int appActivityCount) {
		this.appActivityCount = appActivityCount;
	}
	/**
	 * @param appOfficialFeedCount the appOfficialFeedCount to set
	 */
	public void setAppOfficialFeedCount(int appOfficialFeedCount) {
		this.appOfficialFeedCount = appOfficialFeedCount;
	}
	/**
	 * @param appInviteCount the app_invite_count to set
	 */
	public void setApp_invite_count(int appInviteCount) {
		this.appInviteCount = appInviteCount;
	}
	/**
	 * @param appPageFeedCount the app_page_feed_count to set
	 */
	public void setApp_page_feed_count(int appPageFeedCount) {
		this.appPageFeedCount = appPageFeedCount;
	}
	/**
	 * @param friendRequestCount the friend_request_count to set
	 */
	public void setFriend_request_count(int friendRequestCount) {
		this.friendRequestCount = friendRequestCount;
	}
	/**
	 * @param gossipReplyCount the gossip_reply_count to set
	 */
	public void setGossip_reply_count(int gossipReplyCount) {
		this.gossipReplyCount = gossipReplyCount;
	}
	/**
	 * @param homeFeedCount the home_feed_count to set
	 */
	public void setHome_feed_count(int homeFeedCount) {
		this.homeFeedCount = homeFeedCount;
	}
	/**
	 * The log text labels appOfficialFeedCount as appPublicFeedCount, which differs from the JSON
	 * key app_official_feed_count.
	 */
	@Override
	public String toString() {
		return "GetClientCountResponse [gossip_reply_count="
				+ gossipReplyCount + ", friend_request_count="
				+ friendRequestCount + ", app_invite_count=" + appInviteCount
				+ ", app_page_feed_count=" + appPageFeedCount
				+ ", home_feed_count=" + homeFeedCount
				+ ", appPublicFeedCount=" + appOfficialFeedCount
				+ ", appActivityCount=" + appActivityCount + ", now="
				+ updateTime + "]";
	}

}
