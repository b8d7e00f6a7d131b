/*
 * Holds one entry of a message list decoded from JSON. The constructor marked for JSON binding
 * maps each snake_case key, such as "user_id", "head_url" or "is_out_message", onto the matching
 * field, and the getters return those values unchanged.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetMessageListResponse$MessageResponseItem {
    /**
     * These fields have package access so that GetMessageListResponse.toString, in the same
     * package, can read them directly. Renaming or hiding one means changing that method as well.
     */
    int id;
    int userId;
    String userName;
    String headUrl;
    long time;
    String title;
    String content;
    /**
     * isRead and isOutMessage keep the integers from the JSON as they arrive and are not turned
     * into booleans.
     */
    int isRead;
    int isOutMessage;
    @JsonConstructor
    public GetMessageListResponse$MessageResponseItem(
    @JsonProperty("id")
    int id, 
    @JsonProperty("user_id")
    int userId, 
    @JsonProperty("user_name")
    String userName, 
    @JsonProperty("head_url")
    String headUrl, 
    @JsonProperty("time")
    long time, 
    @JsonProperty("title")
    String title, 
    @JsonProperty("content")
    String content, 
    @JsonProperty("is_read")
    int isRead, 
    @JsonProperty("is_out_message")
    int isOutMessage
    ){
            this.id = id;
            this.userId = userId;	
            this.userName = userName;	
            this.headUrl = headUrl;	
            this.time = time;	
            this.title = title;	
            this.content = content;	
            this.isRead = isRead;	
            this.isOutMessage = isOutMessage;  

    }

    public int getId() {
            return this.id;
    }
    public int getUserId() {
            return this.userId;
    }
    public String getUserName() {
            return this.userName;
    }
    public String getHeadUrl() {
            return this.headUrl;
    }
    public long getTime() {
            return this.time;
    }
    public String getTitle() {
            return this.title;
    }
    public String getContent() {
            return this.content;
    }
    public int getIsRead() {
            return this.isRead;
    }
    public int getIsOutMessage() {
            return this.isOutMessage;
    }

};
