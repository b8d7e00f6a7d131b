package com.meltavex.mobile.rmsdk.core;

/**
 * The OAuth scope the SDK asks for by default: the permissions its requests need, space-separated.
 */
class PrivilegeUtil {

    private static final String ALL_SCOPES = "read_user_info read_user_feed read_user_status read_user_photo "
            + "read_user_album read_user_blog read_user_share read_user_gossip read_user_message read_user_news "
            + "publish_feed publish_share status_update photo_upload send_message send_gossip send_request";

    public static String getAllPrivileageScopes() {
        return ALL_SCOPES;
    }
}
