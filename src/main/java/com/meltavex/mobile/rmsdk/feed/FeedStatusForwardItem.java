/*
 * Holds a forwarded status inside a feed entry: its id, owner and text, mapped from JSON keys.
 * getId and setId work on statusId.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FeedStatusForwardItem extends ResponseBase {
	@JsonProperty("id")
	private long statusId;
	/**
	 * Typed int here, while the owner ids in share and attachment items are long.
	 */
	@JsonProperty("owner_id")
	private int ownerId;
	@JsonProperty("owner_name")
	private String ownerName;
	@JsonProperty("status")
	private String status;
	
	
	public long getId() {
		return statusId;
	}
	public void setId(long statusId) {
		this.statusId = statusId;
	}
	public int getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
