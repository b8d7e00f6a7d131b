/*
 * Tracks, for the connected user, whether the login came through SSO and whether it came from the
 * HD app, and turns incoming account-manager logout broadcasts into a single SSO logout broadcast.
 * setLoginFromHD writes both flags, logout removes them, and onReceive reads them to decide
 * whether to relay.
 */
package com.meltavex.mobile.rmsdk.oauth.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;

public class LogoutBroadCastDispactcher extends BroadcastReceiver {
    /**
     * Joined with the current user id to name the preferences file, so each user keeps separate
     * flags; for example, user 42 gives renren_sdk_login_info_42.
     */
    private static final String loginInfoPrefix = "renren_sdk_login_info_";

    private static final String keyIsFromHd = "isFromHD";

    private static final String keyIsSso = "isSSO";

    public static final String logoutAction = "com.meltavex.renren_account_manager.RENREN_MOBILE_LOGOUT_BROADCAST";

    public static final String logoutActionHd = "com.meltavex.renren_account_manager_for_hd.RENREN_MOBILE_LOGOUT_BROADCAST";

    public static final String ssoLogoutAction = "com.meltavex.sso.RENREN_LOGOUT_BROADCAST";

    public static boolean getIsLoginFromHD(Context context) {
        return getSP(context).getBoolean(keyIsFromHd, false);
    }

    private static SharedPreferences getSP(Context context) {
        // The id is looked up on every call, so reads and writes follow whichever user the connect
        // center reports at that moment; mode 0 is private.
        long userId = RMConnectCenter.getInstance(context).getUserId();
        return context.getSharedPreferences(loginInfoPrefix + userId, 0);
    }

    public static boolean isLoginFromSSO(Context context) {
        return getSP(context).getBoolean(keyIsSso, false);
    }

    public static void logout(Context context) {
        SharedPreferences.Editor editor = getSP(context).edit();
        editor.remove(keyIsFromHd);
        editor.remove(keyIsSso);
        editor.commit();
    }

    private static void sendLogoutBroadCast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ssoLogoutAction);
        context.sendBroadcast(intent);
    }

    public static void setLoginFromHD(Context context, boolean isFromHD) {
        SharedPreferences.Editor editor = getSP(context).edit();
        editor.putBoolean(keyIsFromHd, isFromHD);
        // Any recorded login is marked SSO whatever isFromHD is, and onReceive relays nothing
        // without this flag.
        editor.putBoolean(keyIsSso, true);
        editor.commit();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // With no SSO login nothing is relayed. The phone logout relays only non-HD
                // logins, the HD logout relays only HD logins, and other actions are ignored.
                if (isLoginFromSSO(context)) {
                    if (action.equals(logoutAction)) {
                        if (getIsLoginFromHD(context)) {
                            return;
                        }
                        sendLogoutBroadCast(context);
                    } else if (action.equals(logoutActionHd)) {
                        if (getIsLoginFromHD(context)) {
                            sendLogoutBroadCast(context);
                        }
                    }
                }
            }
        }
    }
}
