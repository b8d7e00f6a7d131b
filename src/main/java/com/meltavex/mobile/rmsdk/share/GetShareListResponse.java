/*
 * Holds a share.gets reply: a count and an array of GetShareListResponse$ShareItem, both set by
 * the annotated constructor from the count and item_list keys. toString writes the count, then one
 * line per item with thirteen comma-separated values read straight from each item's
 * package-private fields.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetShareListResponse extends ResponseBase {

	private int count;
	private GetShareListResponse$ShareItem[] itemList;

	@JsonCreator
	public GetShareListResponse(@JsonProperty(value = "count") int count,
			@JsonProperty(value = "item_list") GetShareListResponse$ShareItem[] itemList) {
		this.count = count;
		this.itemList = itemList;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Named after the item_list key rather than the field, it returns the same array this response
	 * holds, so changes to its elements show in this response.
	 */
	public GetShareListResponse$ShareItem[] getItem_list() {
		return itemList;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("count: ").append(count).append("\n");
		// A null item list prints only the count line. For example, count 2 with two items gives
		// "count: 2\n" followed by two lines, each ending with its video_support value and "\n".
		if (itemList != null) {
			for (GetShareListResponse$ShareItem item : itemList) {
				builder.append("id: ").append(item.id).append(",");
				builder.append("type: ").append(item.type).append(",");
				builder.append("time: ").append(item.time).append(",");
				builder.append("str_time: ").append(item.strTime).append(",");
				builder.append("source_id: ").append(item.sourceId).append(",");
				builder.append("source_owner_id: ").append(item.sourceOwnerId)
						.append(",");
				builder.append("source_owner_name: ")
						.append(item.sourceOwnerName).append(",");
				builder.append("comment_count: ").append(item.commentCount)
						.append(",");
				builder.append("title: ").append(item.title).append(",");
				builder.append("description: ").append(item.description)
						.append(",");
				builder.append("photo: ").append(item.photo).append(",");
				builder.append("url: ").append(item.url).append(",");
				builder.append("video_support: ").append(item.videoSupport)
						.append("\n");
			}
		}
		return builder.toString();
	}
}
