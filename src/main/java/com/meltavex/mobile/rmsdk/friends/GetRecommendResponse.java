/*
 * Holds the friends.recommend reply: a total from "total" and an array of RecommendedFriendItem
 * entries from "friends", both fixed in the constructor. toString reads the item fields directly,
 * which works because those fields are package-private and both classes share a package.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 推荐好友的请求的返回消息
 * <br>
 */
public class GetRecommendResponse extends ResponseBase {
	/**
	 * 推荐好友总数
	 */
	private int total;
	/**
	 * 推荐好友数组
	 */
	private GetRecommendResponse$RecommendedFriendItem[] friends;
	
	/**
	 * 构造一个获取推荐好友的返回消息实例
	 * @param total 推荐好友总数
	 * @param friends 推荐好友列表
	 */
	@JsonCreator
	public GetRecommendResponse(
			@JsonProperty("total") int total,
			@JsonProperty("friends") GetRecommendResponse$RecommendedFriendItem[] friends) {
		super();
		this.total = total;
		this.friends = friends;
	}

	/**
	 * 获取好友项数组
	 * @return 好友项数组
	 */
	public GetRecommendResponse$RecommendedFriendItem[] getFriends() {
		return friends;
	}
	/**
	 * 获取推荐好友总数
	 * @return 推荐好友总数
	 */
	public int getTotal() {
		return total;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Nothing ties total to the array length. A null array prints only this line; otherwise
		// each item adds a line like "user_id: 5,user_name: ...,head_url: ...,gender: ...".
		sb.append("total: ").append(this.total).append("\n");
		if (friends != null) {
			for(GetRecommendResponse$RecommendedFriendItem rf : friends) {
				sb.append("user_id: ").append(rf.userId).append(",");
				sb.append("user_name: ").append(rf.userName).append(",");
				sb.append("head_url: ").append(rf.headUrl).append(",");
				sb.append("gender: ").append(rf.gender).append("\n");
			}
		}
		return sb.toString();
	}

	
	
	
}
