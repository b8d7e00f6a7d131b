/*
 * Holds one entry of a reply list decoded from JSON. The constructor marked for JSON binding maps
 * the "user_id", "user_name", "head_url", "time" and "content" keys onto fields that the getters
 * return unchanged.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetReplyResponse$MessageReplyItem {
    /**
     * These fields have package access so that GetReplyResponse.toString can read them directly.
     */
    int userId;
    String userName;
    String headUrl;
    long time;
    String content;
    @JsonConstructor
    public GetReplyResponse$MessageReplyItem(
    @JsonProperty("user_id")
    int userId, 
    @JsonProperty("user_name")
    String userName, 
    @JsonProperty("head_url")
    String headUrl, 
    @JsonProperty("time")
    long time, 
    @JsonProperty("content")
    String content
    ){
            this.userId = userId;	
            this.userName = userName;	
            this.headUrl = headUrl;	
            this.time = time;	
            this.content = content;        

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
    public String getContent() {
            return this.content;
    }

};
