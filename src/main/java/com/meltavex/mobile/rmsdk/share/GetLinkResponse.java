/*
 * Holds the title, image URL list and content of a share.getLink reply. The annotated constructor
 * fills them from the JSON keys title, imageUrl_list and content, and toString renders them as
 * text.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetLinkResponse extends ResponseBase {

	private String title;
	private String[] imageUrlList;
	private String content;

	@JsonCreator
	public GetLinkResponse(@JsonProperty(value = "title") String title,
			@JsonProperty(value = "imageUrl_list") String[] imageUrlList,
			@JsonProperty(value = "content") String content) {
		this.title = title;
		this.imageUrlList = imageUrlList;
		this.content = content;
	}

	/**
	 * Example: title "A", content "B" and URLs u1 and u2 give "title: A,content: B\nimageUrl_list:
	 * u1,imageUrl_list: u2,"; a null list leaves only the first line.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("title: ").append(title).append(",");
		builder.append("content: ").append(content).append("\n");
		if (imageUrlList != null) {
			for (String imageUrlItem : imageUrlList) {
				builder.append("imageUrl_list: ").append(imageUrlItem)
						.append(",");
			}
		}

		return builder.toString();
	}
}
