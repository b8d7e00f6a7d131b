package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 发布Feed请求的返回消息
 * <br>
 */
public class PublishFeedResponse extends ResponseBase {
	/**
	 * mini feed的ID<br>
	 */
	@JsonProperty("id")
	private long id;

	/**
	 * 获取mini feed的ID
	 * @see #setId(long)
	 * @return mini feed的ID
	 */
	public long getId() {
		// Holds the reply's "id" value as a long, unlike the int user IDs used by the friend
		// requests.
		return id;
	}

	/**
	 * 设置mini feed的ID
	 * @param id mini feed的ID
	 */
	public void setId(long id) {
		this.id = id;
	}
	
}
