/*
 * Models the answer to a message list call. The JSON constructor takes the unread count, the total
 * count, the page size and an array of GetMessageListResponse$MessageResponseItem, and the getters
 * hand these back. toString writes a header line and then one line per item, reading each item's
 * package-access fields directly.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetMessageListResponse extends ResponseBase {
	
	@JsonConstructor
	public GetMessageListResponse(@JsonProperty("unread_count") int unreadCount, @JsonProperty("count") int count,
	        @JsonProperty("page_size") int pageSize,
	        @JsonProperty("message_list") GetMessageListResponse$MessageResponseItem[] messageList) {
		this.unreadCount = unreadCount;
		this.count = count;
		this.pageSize = pageSize;
		this.messageList = messageList;
	}
	
	private int unreadCount;
	private int count;
	private int pageSize;
	/**
	 * Despite the C-style brackets this is an ordinary array field. getMessageList returns this
	 * same array rather than a copy, so changes to its entries show through the response.
	 */
	private GetMessageListResponse$MessageResponseItem messageList[];
	
	public int getCount() {
		return count;
	}
	
	public GetMessageListResponse$MessageResponseItem[] getMessageList() {
		return messageList;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	public int getUnreadCount() {
		return unreadCount;
	}
	
	@Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Header example: unreadCount 2, count 5 and pageSize 10 give "unread count: 2,count:
        // 5,page size: 10" followed by a newline.
        result.append("unread count: ").append(unreadCount).append(",count: ").append(count).append(",page size: ").
        append(pageSize).append("\n");
        // When the list is null, only the header line is returned.
        if(messageList != null) {
            for(GetMessageListResponse$MessageResponseItem item: messageList) {
                result.append("id: ").append(item.id).append(",");
                result.append("user_id: ").append(item.userId).append(",");
                result.append("user_name: ").append(item.userName).append(",");
                result.append("head_url: ").append(item.headUrl).append(",");
                result.append("time: ").append(item.time).append(",");
                result.append("title: ").append(item.title).append(",");
                result.append("content: ").append(item.content).append(",");
                result.append("is_read: ").append(item.isRead).append(",");
                // The last field ends with a newline instead of a comma, so each item occupies
                // exactly one line.
                result.append("is_out_message: ").append(item.isOutMessage).append("\n");
            }
        }
        return result.toString();
    }
}
