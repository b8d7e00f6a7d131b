package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 发布Feed请求
 * @deprecated 该接口已被废弃。
 * <p>
 * 与直接使用WebAPI调用的参数一样，以下内容对应关系如下：<br>
 * title - 标题<br>
 * content - 主体内容<br>
 * message - 动态描述<br>
 * url - 标题的链接<br>
 * image_src - 图片链接<br>
 * action_name - 操作名称<br>
 * action_link - 操作行为链接<br>
 * client_info - 客户端的信息<br>
 */
@RestMethodName("feed.publishFeed")
@Deprecated
public class PublishFeedRequest extends RequestBase<PublishFeedResponse> {
	/**
	 * Feed标题（必传）<br>
	 */
	@RequiredParam("title")
	private String title;
	
	/**
	 * 标题链接（必传）
	 */
	@RequiredParam("url")
	private String url;
	
	/**
	 * Feed正文内容（必传）<br>
	 */
	@RequiredParam("content")
	private String content;
	/**
	 * 图片链接（可选）<br>
	 */
	@OptionalParam("image_src")
	private String imageSrc;
	/**
	 * Feed的动态描述，如“新日志”，“与2人合影5张”（可选）<br>
	 */
	@OptionalParam("message")
	private String message;
	/**
	 * Action的名称（可选）<br>
	 */
	@OptionalParam("action_name")
	private String actionName;
	/**
	 * Action的链接（可选）<br>
	 */
	@OptionalParam("action_link")
	private String actionLink;
	/**
	 * Client的信息（可选）<br>
	 */
	@OptionalParam("client_info")
	private String clientInfo;
	
	/**
	 * 构造一个Feed消息的实例对象，其必要信息包括Feed的标题，内容，以及链接
	 * @param title Feed标题
	 * @param content Feed正文内容
	 * @param url 标题链接
	 */
	public PublishFeedRequest(String title, String content, String url) {
		// Only the three required fields are set here; the optional ones stay null until their
		// setters are called. The argument order is title, content, url, unlike the field order,
		// so swapping the last two still compiles.
		super();
		this.title = title;
		this.content = content;
		this.url = url;
	}
	/**
	 * 获取Action的链接
	 * @see #setActionLink(String)
	 * @return Action的链接
	 */
	public String getActionLink() {
		return actionLink;
	}
	/**
	 * 获取Action的名称
	 * @see #setActionName(String)
	 * @return Action的名称
	 */
	public String getActionName() {
		return actionName;
	}
	/**
	 * 获取Client的信息
	 * @see #setClientInfo(String)
	 * @return Client的信息
	 */
	public String getClientInfo() {
		return clientInfo;
	}
	/**
	 * 获取Feed正文内容
	 * @see #setContent(String)
	 * @return Feed正文内容
	 */
	public String getContent() {
		return content;
	}
	/**
	 * 获取图片的链接
	 * @see #setImageSrc(String)
	 * @return 图片的链接
	 */
	public String getImageSrc() {
		return imageSrc;
	}
	/**
	 * 获取Feed的动态描述
	 * @see #setMessage(String)
	 * @return Feed的动态描述
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * 获取Feed标题
	 * @see #setTitle(String)
	 * @return Feed标题
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * 获取标题的链接
	 * @see #setURL(String)
	 * @return 标题的链接
	 */
	public String getURL() {
		// The accessor pair is spelled getURL/setURL while the field and the wire key are "url".
		return url;
	}
	/**
	 * 设置Action的链接
	 * @param actionLink Action的链接
	 */
	public void setActionLink(String actionLink) {
		this.actionLink = actionLink;
	}
	/**
	 * 设置Action的名称
	 * @param actionName Action的名称
	 */
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
	/**
	 * 设置Client的信息
	 * @param clientInfo Client的信息
	 */
	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}
	/**
	 * 设置Feed正文内容
	 * @param content Feed正文内容
	 */
	public void setContent(String content) {
		// Content is a required parameter, but this setter stores the value with no null or empty
		// check, like every setter in this class.
		this.content = content;
	}
	/**
	 * 设置图片的链接
	 * @param imageSrc 图片的链接
	 */
	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}
	/**
	 * 设置Feed的动态描述，如 "新日志"，"与2人合影5张"
	 * @param message Feed的动态描述
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * 设置Feed标题
	 * @param title Feed标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * 设置标题的链接
	 * @param url 标题的链接
	 */
	public void setURL(String url) {
		// This replaces the url given to the constructor; nothing here checks that it is a link.
		this.url = url;
	}
	
}
