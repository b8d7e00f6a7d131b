/*
 * Holds a visitors reply: a count, a page_size value and the Visitor list, all set through the
 * annotated constructor and replaceable by setters.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetVisitorsResponse extends ResponseBase {
	
	@JsonCreator
	public GetVisitorsResponse(
			@JsonProperty("count") int count,
			@JsonProperty("page_size") int pageSize,
			@JsonProperty("visitor_list") List<GetVisitorsResponse$Visitor> visitorList){
		this.count = count;
		this.pageSize = pageSize;
		this.visitorList = visitorList;
	}
	
	private int count;
	
	/**
	 * Bound from the reply's "page_size" key, separate from the pageSize field of
	 * GetVisitorsRequest; nothing here compares the two.
	 */
	private int pageSize;
	
	private List<GetVisitorsResponse$Visitor> visitorList;

	public int getCount() {
		return count;
	}

	public int getPageSize() {
		return pageSize;
	}

	public List<GetVisitorsResponse$Visitor> getVisitorList() {
		List<GetVisitorsResponse$Visitor> result;
		// A null list gives a new empty list on each call that is not stored, so additions to it
		// are lost. A non-null list is returned itself, so changes to it stay.
		if(visitorList == null){
			result = new ArrayList<GetVisitorsResponse$Visitor>();
		}else{
			result = visitorList;
		}
		return result;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setVisitorList(List<GetVisitorsResponse$Visitor> visitorList) {
		this.visitorList = visitorList;
	}
	

}
