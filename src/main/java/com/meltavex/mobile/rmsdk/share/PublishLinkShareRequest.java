/*
 * Parameters for a share.publishLink call. The constructor sets the required url and title, while
 * desc, thumb_url, comment and from are optional and set through setters. The type argument ties
 * this request to PublishLinkShareResponse, which carries a single int result.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("share.publishLink")
public class PublishLinkShareRequest extends RequestBase<PublishLinkShareResponse> {

	public PublishLinkShareRequest(String url, String title) {
		this.url = url;
		this.title = title;
	}

	@RequiredParam(value = "url")
	private String url;
	@RequiredParam(value = "title")
	private String title;
	@OptionalParam(value = "desc")
	private String desc;
	/**
	 * thumb_url starts as an empty string while desc and comment start as null, so a new request
	 * always holds a non-null thumbnail value.
	 */
	@OptionalParam(value = "thumb_url")
	private String thumbUrl = "";
	@OptionalParam(value = "comment")
	private String comment;
	/**
	 * from is a boxed Integer, so it stays null until setFrom is called.
	 */
	@OptionalParam(value = "from")
	private Integer from;

	public String getComment() {
		return comment;
	}

	public String getDesc() {
		return desc;
	}

	public Integer getFrom() {
		return from;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFrom(Integer from) {
		this.from = from;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
