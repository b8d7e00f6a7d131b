/*
 * Holds a place attached to a feed entry, mapped from JSON keys. getpName and getPid expose
 * placeName ("pname") and placeCode ("pid").
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FeedPlaceItem extends ResponseBase {
	@JsonProperty("id")
	private long placeId;
	@JsonProperty("pname")
	private String placeName;
	/**
	 * "pid" is a string code, kept separate from the numeric "id" that getId returns.
	 */
	@JsonProperty("pid")
	private String placeCode;
	@JsonProperty("url")
	private String url;
	@JsonProperty("address")
	private String address;
	/**
	 * Longitude and latitude are whole-number longs, so a fractional value cannot be held in these
	 * fields as they are typed.
	 */
	@JsonProperty("longitude")
	private long longitude;// 经度
	@JsonProperty("latitude")
	private long latitude;// 纬度
	@JsonProperty("comment")
	private String comment;
	
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public long getId() {
		return placeId;
	}
	public void setId(long placeId) {
		this.placeId = placeId;
	}

	public long getLatitude() {
		return latitude;
	}
	public void setLatitude(long latitude) {
		this.latitude = latitude;
	}
	public long getLongitude() {
		return longitude;
	}
	public void setLongitude(long longitude) {
		this.longitude = longitude;
	}
	public String getPid() {
		return placeCode;
	}
	public void setPid(String placeCode) {
		this.placeCode = placeCode;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * Reads placeName, which comes from the "pname" key.
	 */
	public String getpName() {
		return placeName;
	}
	public void setpName(String placeName) {
		this.placeName = placeName;
	}
}
