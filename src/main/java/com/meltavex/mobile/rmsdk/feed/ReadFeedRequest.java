package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 标记一个Feed为已读的请求
 * <br>
 */
@RestMethodName("feed.read")
public class ReadFeedRequest extends RequestBase<ReadFeedResponse> {
	/**
	 * mini Feed的id，必传
	 */
	@RequiredParam("id")
	private long id;
	/**
	 * client端的信息，可选
	 */
	@OptionalParam("client_info")
	private String clientInfo;
	/**
	 * 是否是mini Feed，可选
	 */
	@OptionalParam("is_mini_feed")
	private Integer isMiniFeed;
	
	/**
	 * 构造一个标记一个Feed为已读请求的实例
	 * @param id mini Feed的id，必传
	 */
	public ReadFeedRequest(long id) {
		// Only id is required. It is a primitive long and cannot be null, whereas clientInfo and
		// isMiniFeed stay null until set.
		super();
		this.id = id;
	}

	/**
	 * 获取client端的信息
	 * @see #setClientInfo(String)
	 * @return client端的信息
	 */
	public String getClientInfo() {
		return clientInfo;
	}

	/**
	 * 获取mini Feed的ID
	 * @see #setId(long)
	 * @return mini Feed的ID
	 */
	public long getId() {
		return id;
	}

	/**
	 * 获取是否是mini Feed
	 * @see #setIsMiniFeed(Integer)
	 * @return 是否是mini Feed
	 */
	public Integer getIsMiniFeed() {
		return isMiniFeed;
	}

	/**
	 * 设置client端的信息
	 * @param clientInfo Client端的信息
	 */
	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	/**
	 * 设置mini Feed的ID
	 * @param id mini Feed的ID
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * 设置是否是mini Feed
	 * @param isMiniFeed 是否是mini Feed
	 */
	public void setIsMiniFeed(Integer isMiniFeed) {
		// Integer rather than boolean, so null means the flag was never set. The value is stored
		// without checking.
		this.isMiniFeed = isMiniFeed;
	}
	
	
	
}
