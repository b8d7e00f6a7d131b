package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * This is one entry of a feed item's "attachement_list". ownerId and mediaId are long. The other
 * fields, type included, are kept as strings as received.
 */
public class FeedAttachmentItem extends ResponseBase{
	@JsonProperty("src")
	private String src;
	@JsonProperty("url")
	private String url;
	@JsonProperty("main_url")
	private String mainUrl;
	/**
	 * The keys owner_id and media_id map to camel-case fields, so getter names follow the fields,
	 * not the keys.
	 */
	@JsonProperty("owner_id")
	private long ownerId;
	@JsonProperty("type")
	private String type;
	@JsonProperty("digest")
	private String digest;
	@JsonProperty("media_id")
	private long mediaId;
	
	/**
	 * @return the digest
	 */
	public String getDigest() {
		return digest;
	}
	/**
	 * @return the mainUrl
	 */
	public String getMainUrl() {
		return mainUrl;
	}
	/**
	 * @return the mediaId
	 */
	public long getMediaId() {
		return mediaId;
	}
	/**
	 * @return the ownerId
	 */
	public long getOwnerId() {
		return ownerId;
	}
	/**
	 * @return the src
	 */
	public String getSrc() {
		return src;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param digest the digest to set
	 */
	public void setDigest(String digest) {
		this.digest = digest;
	}
	/**
	 * @param mainUrl the mainUrl to set
	 */
	public void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}
	/**
	 * @param mediaId the mediaId to set
	 */
	public void setMediaId(long mediaId) {
		this.mediaId = mediaId;
	}
	/**
	 * @param ownerId the ownerId to set
	 */
	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}
	/**
	 * @param src the src to set
	 */
	public void setSrc(String src) {
		this.src = src;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
