/*
 * Holds one friend entry, made of an integer id, a name and a tiny_url string, set together by the
 * annotated constructor and read or replaced one at a time.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;

public class FriendDetailInfo {
	private int id;
	private String name;
	private String tinyUrl;
	@JsonCreator
	public FriendDetailInfo(@JsonProperty("id")int id
			,@JsonProperty("name") String name,
			@JsonProperty("tiny_url")String tinyUrl){
		this.id = id;
		this.name = name;
		this.tinyUrl = tinyUrl;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	/**
	 * Returns the string exactly as given; no URL parsing or check is done.
	 */
	public String getTinyUrl() {
		return tinyUrl;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTinyUrl(String tinyUrl) {
		this.tinyUrl = tinyUrl;
	}
	
}
