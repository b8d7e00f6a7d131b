/*
 * Describes a "feed.get" call whose annotations mark which fields become parameters: "type" is
 * required, while "uid", "page" and "pageSize" are optional. The optional fields are boxed so they
 * can stay null when unset. The type is a String, so one call can carry several codes joined by
 * commas.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("feed.get")
public class GetFeedRequest extends RequestBase<GetFeedResponse>{
	@RequiredParam(value = "type")
	private String feedType;
	@OptionalParam(value = "uid")
	private Long uid;
	@OptionalParam(value = "page")
	private Integer pageNumber;
	@OptionalParam(value = "pageSize")
	private Integer pageSize;
	
	/**
	 * Numeric feed type codes; the class only collects and joins them and gives them no further
	 * meaning.
	 */
	public static final int TYPE_102 = 102;
	public static final int TYPE_103 = 103;
	public static final int TYPE_104 = 104;
	public static final int TYPE_107 = 107;
	public static final int TYPE_110 = 110;
	public static final int TYPE_501 = 501;
	public static final int TYPE_502 = 502;
	public static final int TYPE_601 = 601;
	public static final int TYPE_701 = 701;
	public static final int TYPE_702 = 702;
	public static final int TYPE_709 = 709;
	public static final int TYPE_801 = 801;
	public static final int TYPE_1101 = 1101;
	public static final int TYPE_1104 = 1104;
	public static final int TYPE_2002 = 2002;
	public static final int TYPE_2003 = 2003;
	public static final int TYPE_2004 = 2004;
	public static final int TYPE_2005 = 2005;
	public static final int TYPE_2006 = 2006;
	public static final int TYPE_2008 = 2008;
	public static final int TYPE_2009 = 2009;
	public static final int TYPE_2012 = 2012;
	public static final int TYPE_2013 = 2013;
	public static final int TYPE_2015 = 2015;
	public static final int TYPE_8001 = 8001;
	public static final int TYPE_8002 = 8002;
	public static final int TYPE_8003 = 8003;
	public static final int TYPE_8004 = 8004;
	
	// 所有type的集合。
	public static final String ALL_TYPES = TYPE_102 + "," + TYPE_103 + "," + TYPE_104 + ","
	+ TYPE_107 + "," + TYPE_110 + "," + TYPE_501 + "," + TYPE_502 + ","
	+ TYPE_601 + "," + TYPE_701 + "," + TYPE_702 + "," + TYPE_709 + ","
	+ TYPE_801 + "," + TYPE_1101 + "," + TYPE_1104 + "," + TYPE_2002 + ","
	+ TYPE_2003 + "," + TYPE_2004 + "," + TYPE_2005 + "," + TYPE_2006 + ","
	+ TYPE_2008 + "," + TYPE_2009 + "," + TYPE_2012 + "," + TYPE_2013 + ","
	+ TYPE_2015 + "," + TYPE_8001 + "," + TYPE_8002
	+ "," + TYPE_8003 + "," + TYPE_8004;

	/**
	 * Pass one code, for example String.valueOf(TYPE_102), or ALL_TYPES. Because 102 + "," is
	 * already string concatenation, ALL_TYPES evaluates to "102,103,...,8004" listing all 28
	 * codes, not a numeric sum.
	 */
	public GetFeedRequest(String feedType) {
		this.feedType = feedType;
	}
	


	/**
	 * Null until setPage is called, as with getPageSize and getUid.
	 */
	public Integer getPage() {
		return pageNumber;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public String getType() {
		return feedType;
	}
	
	public Long getUid() {
		return uid;
	}
	
	public void setPage(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}
	
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	
	public void setType(String type) {
		this.feedType = type;
	}
	
	public void setUid(Long uid) {
		this.uid = uid;
	}
}
