/*
 * Holds one page of friend requests from a JSON reply. The constructor's parameters are tagged
 * with the keys count, page_size and friend_apply_list, and each list entry is built the same way
 * as a FriendRequestItem. Getters return the stored values as given. toString prints a header line
 * and then one line per entry.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetRequestsResponse extends ResponseBase {
    /**
     * Taken from the key count and stored as given; nothing checks it against the length of
     * friendApplyList.
     */
    private int count;
    private int pageSize;
    private FriendRequestItem[] friendApplyList;

    @JsonCreator
    public GetRequestsResponse(@JsonProperty("count") int count,
                               @JsonProperty("page_size") int pageSize,
                               @JsonProperty("friend_apply_list") FriendRequestItem[] friendApplyList) {
        this.count = count;
        this.pageSize = pageSize;
        this.friendApplyList = friendApplyList;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller's edits show up in this
     * response and in toString. It may be null.
     */
    public FriendRequestItem[] getFriendApplyList() {
        return friendApplyList;
    }

    public int getPageSize() {
        return pageSize;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("count: ").append(count).append(";page_size: ").append(pageSize).append("\n");
        // A null list yields only the header line: count 0 and page size 10 give "count:
        // 0;page_size: 10\n". Each element is read directly, so an element must not be null.
        if (friendApplyList != null) {
            for (FriendRequestItem item : friendApplyList) {
                sb.append("user_id: ").append(item.userId).append(",user_name: ").append(item.userName).append(",head_url: ")
                        .append(item.headUrl).append(",content: ").append(item.content).append(",share_count: ")
                        .append(item.shareCount).append("\n");

            }

        }
        return sb.toString();
    }

    public static class FriendRequestItem {
        int userId;
        String userName;
        String headUrl;
        String content;
        int shareCount;

        @JsonCreator
        public FriendRequestItem(@JsonProperty("user_id") int userId,
                                 @JsonProperty("user_name") String userName,
                                 @JsonProperty("head_url") String headUrl,
                                 @JsonProperty("content") String content,
                                 @JsonProperty("share_count") int shareCount) {
            this.userId = userId;
            this.userName = userName;
            this.headUrl = headUrl;
            this.content = content;
            this.shareCount = shareCount;
        }

        public String getContent() {
            return content;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getShareCount() {
            return shareCount;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
