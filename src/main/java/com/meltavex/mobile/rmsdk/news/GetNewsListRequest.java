/*
 * Collects the parameters for the REST method news.newsList, which GetNewsListResponse answers.
 * Every field is tagged OptionalParam and uses a boxed or reference type, so all of them except
 * subTypes stay null until their setters run. The constructor fills in subTypes and nothing else.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取指定类型 sub_type 的消息
 */
@RestMethodName("news.newsList")
public class GetNewsListRequest extends RequestBase<GetNewsListResponse> {
	
	@OptionalParam("client_info")
	private String clientInfo;
	@OptionalParam("page")
	private Integer page;
	@OptionalParam("page_size")
	private Integer pageSize;
	/**
	 * The Java field is refresh, but the parameter name is spelled reflash.
	 */
	@OptionalParam("reflash")
	private Boolean refresh;
	/**
	 * Here sub_types is tagged optional, unlike in GetNewsCountRequest and PushNewsRequest, even
	 * though the only constructor asks for it.
	 */
	@OptionalParam("sub_types")
	private String subTypes;
	@OptionalParam("summary")
	private Integer summary;
	/**
	 * type is a boxed Integer here, whereas the count and push requests use a required primitive
	 * int.
	 */
	@OptionalParam("type")
	private Integer type;
	
	/**
	 * Contructor with a parament.
	 * 
	 * @param subTypes
	 *            the type of news
	 */
	public GetNewsListRequest(String subTypes){
		this.subTypes = subTypes;
	}
	
	public String getClientInfo() {
		return clientInfo;
	}

	public Integer getPage() {
		return page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public String getSubTypes() {
		return subTypes;
	}

	public Integer getSummary() {
		return summary;
	}

	public Integer getType() {
		return type;
	}

	/**
	 * Returns the boxed Boolean, so using it where a plain boolean is expected throws
	 * NullPointerException if setRefresh was never called.
	 */
	public Boolean isRefresh() {
		return refresh;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setRefresh(Boolean refresh) {
		this.refresh = refresh;
	}
	
	public void setSubTypes(String subTypes) {
		this.subTypes = subTypes;
	}

	public void setSummary(Integer summary) {
		this.summary = summary;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
