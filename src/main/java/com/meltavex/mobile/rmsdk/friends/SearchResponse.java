/*
 * Holds the reply to a search. The total comes from the JSON key total and an array of
 * SearchFriendItem comes from friends; each item is built from ten keys through its tagged
 * constructor. Getters return the stored values, and toString renders the total and then one line
 * per item.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class SearchResponse extends ResponseBase {
    /**
     * Kept as the array passed to the constructor and returned by getFriends without a copy; it
     * may be null.
     */
    private SearchFriendItem[] friends;
    private int total;

    @JsonCreator
    public SearchResponse(@JsonProperty("total") int total, @JsonProperty("friends") SearchFriendItem[] friends) {
        this.total = total;
        this.friends = friends;
    }

    public SearchFriendItem[] getFriends() {
        return friends;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("total: ").append(total).append("\n");
        // A null array prints only the total line. Each element is read directly, so elements must
        // be non-null. Six of an item's ten fields are printed; group, gender, status and
        // isContact are left out. A total of 1 with one item of user_id 3 yields "total:
        // 1\nuser_id: 3,user_name: ..." ending in a newline.
        if (friends != null) {
            for (SearchFriendItem item : friends) {
                sb.append("user_id: ").append(item.userId).append(",user_name: ").append(item.userName).append(",head_url: ")
                        .append(item.headUrl).append(",shared_friends_count: ").append(item.sharedFriendsCount).append(",is_friend: ")
                        .append(item.isFriend).append(",network: ").append(item.network).append("\n");

            }
        }
        return sb.toString();
    }

    public static class SearchFriendItem {
        int userId;
        String userName;
        /**
         * headUrl is private, yet the enclosing toString reads it directly, which Java allows for
         * a nested class. group, gender, status and isContact reach callers only through getters.
         */
        private String headUrl;
        int sharedFriendsCount;
        int isFriend;
        String network;
        private String group;
        private String gender;
        private String status;
        private int isContact;

        @JsonCreator
        public SearchFriendItem(@JsonProperty("user_id") int userId, @JsonProperty("user_name") String userName,
                                @JsonProperty("head_url") String headUrl, @JsonProperty("shared_friends_count") int sharedFriendsCount,
                                @JsonProperty("is_friend") int isFriend, @JsonProperty("network") String network, @JsonProperty("group")
                                        String group, @JsonProperty("gender") String gender, @JsonProperty("status") String status,
                                @JsonProperty("is_contact") int isContact) {
            this.userId = userId;
            this.userName = userName;
            this.headUrl = headUrl;
            this.sharedFriendsCount = sharedFriendsCount;
            this.isFriend = isFriend;
            this.network = network;
            this.group = group;
            this.gender = gender;
            this.status = status;
            this.isContact = isContact;
        }

        public String getGender() {
            return gender;
        }

        public String getGroup() {
            return group;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getIsContact() {
            return isContact;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public String getNetwork() {
            return network;
        }

        public int getSharedFriendsCount() {
            return sharedFriendsCount;
        }

        public String getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
