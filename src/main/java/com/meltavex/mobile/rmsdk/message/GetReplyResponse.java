/*
 * Models the answer to a "message.get" call. The JSON constructor takes a count, a title, an
 * is_out_message integer and an array of GetReplyResponse$MessageReplyItem. toString renders the
 * header values on one line and then one line per reply.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetReplyResponse extends ResponseBase{

	@JsonConstructor
	public GetReplyResponse(@JsonProperty("count")int count ,@JsonProperty("title")String title,@JsonProperty("is_out_message")int isOutMessage,
			@JsonProperty("reply_list") GetReplyResponse$MessageReplyItem[] replyList){
		this.count = count;
		this.title = title;
		this.isOutMessage = isOutMessage;
		this.replyList = replyList;
	}
	
	private int count;
	private String title;
	private int isOutMessage;
	/**
	 * getReplyList returns this same array, not a copy, and toString accepts it being null.
	 */
	private GetReplyResponse$MessageReplyItem replyList[];
	
	public int getCount() {
		return count;
	}
	public int getIsOutMessage() {
		return isOutMessage;
	}
	public GetReplyResponse$MessageReplyItem[] getReplyList() {
		return replyList;
	}
	public String getTitle() {
		return title;
	}
	
	 @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Header example: count 3, title "Hi" and isOutMessage 0 give "count: 3,title:
        // Hi,is_out_message: 0". A null title prints as "null".
        result.append("count: ").append(count).append(",title: ").append(title).append(",is_out_message: ").
        append(isOutMessage).append("\n");
        // When the list is null, only the header line is produced.
        if(replyList != null) {
            for(GetReplyResponse$MessageReplyItem item: replyList) {
                result.append("user_id: ").
                append(item.userId).append(",user_name: ").
                append(item.userName).append(",head_url: ").
                append(item.headUrl).append(",time: ").
                append(item.time).append(",content: ").
                append(item.content).append("\n");
            }
        }
        return result.toString();
    }

}
