/*
 * Holds the reply to the shared-friends call. The total comes from the JSON key count and the
 * array of SharedFriendItem comes from friend_list. Each item is built from nine keys through its
 * tagged constructor and exposes them through getters. toString renders the total and then one
 * line per item.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetSharedFriendsResponse extends ResponseBase {
    private SharedFriendItem[] friends;
    private int total;

    /**
     * The total comes first in the parameter order. Its JSON key is count rather than total, and
     * toString labels it count too.
     */
    @JsonCreator
    public GetSharedFriendsResponse(@JsonProperty("count") int total, @JsonProperty("friend_list") SharedFriendItem[] friends) {
        this.friends = friends;
        this.total = total;
    }

    /**
     * Returns the stored array reference without copying it; it can be null.
     */
    public SharedFriendItem[] getFriends() {
        return friends;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("count: ").append(total).append("\n");
        // A null array prints only the count line. Each element is read directly, so none may be
        // null. Only seven fields of an item are printed, and wapOnline and network are left out.
        // An item with user_id 7 starts "user_id:7,user_name:": the first two labels have no space
        // after the colon, unlike the later ones.
        if (friends != null) {
            for (SharedFriendItem item : friends) {
                sb.append("user_id:").append(item.userId).append(",user_name:").append(item.userName).append(",gender: ")
                        .append(item.gender).append(",vip: ").append(item.vip).append(",online: ").append(item.online)
                        .append(",group: ").append(item.group).append(",header_url: ").append(item.headUrl).append("\n");


            }
        }
        return sb.toString();
    }


    public static class SharedFriendItem {
        int userId;
        String userName;
        String gender;
        int vip;
        int online;
        /**
         * wapOnline and network are private and reach callers only through getters. toString never
         * prints them.
         */
        private int wapOnline;
        String group;
        String headUrl;
        private String network;

        @JsonCreator
        public SharedFriendItem(@JsonProperty("user_id") int userId, @JsonProperty("user_name") String userName,
                                @JsonProperty("gender") String gender, @JsonProperty("vip") int vip,
                                @JsonProperty("online") int online, @JsonProperty("wap_online") int wapOnline,
                                @JsonProperty("group") String group, @JsonProperty("head_url") String headUrl,
                                @JsonProperty("network") String network) {
            this.userId = userId;
            this.userName = userName;
            this.gender = gender;
            this.vip = vip;
            this.online = online;
            this.wapOnline = wapOnline;
            this.group = group;
            this.headUrl = headUrl;
            this.network = network;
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

        public String getNetwork() {
            return network;
        }

        public int getOnline() {
            return online;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getVip() {
            return vip;
        }

        public int getWapOnline() {
            return wapOnline;
        }
    }
}
