/*
 * Pairs a numeric id with a photo id held as a String, filled through a constructor whose two
 * parameters are tagged with the keys id and pid.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class PhotoLbsData {
	private long id;
	
	/** 照片id */
	private String pid;
	
	public PhotoLbsData(@JsonProperty("id") long id, @JsonProperty("pid") String pid){
		this.id = id;
		this.pid = pid;
	}
	
	public long getId() {
		return id;
	}
	
	public String getPid() {
		return pid;
	}
	
	public void setId(long id) {
		this.id = id;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	@Override
	public String toString() {
		return "PhotoLbsData [id=" + id + ", pid=" + pid + "]";
	}
	
	
}
