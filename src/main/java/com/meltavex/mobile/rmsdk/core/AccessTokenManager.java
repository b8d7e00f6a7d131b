/*
 * Persists the SDK's login credentials in a single private SharedPreferences file, named from a
 * fixed prefix plus the current uid, which the constructor sets to an empty string. One shared
 * instance from getInstance holds the preferences and one Editor. Each setter writes one key and
 * commits at once, and getters read with null as the default, or false for the login flag.
 * checkConsistent compares the stored login type, which only setLoginStatus writes, with the
 * static authType and wipes every stored key when they differ.
 */
package com.meltavex.mobile.rmsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 鉴权信息管理类,持久化
 */
class AccessTokenManager {

    private final static String TAG = "AccessTokenManager";
    private final static boolean DEBUG = false;

    private static final String PREFS_NAME_PREFIX = "renren_sdk_config_2_";

    private static final String KEY_SESSION = "session";
    private static final String KEY_TICKET = "ticket";
    private static final String KEY_UID = "uid";
    private static final String KEY_SECRET_KEY = "secret_key";
    private static final String KEY_REAL_NAME = "real_name";
    private static final String KEY_HAS_LOGIN = "haslogin";
    private static final String KEY_SCOPE = "scope";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String AUTH_TYPE_OAUTH = "OAuth";
    public static final String AUTH_TYPE_ORG = "org";
    private static final String KEY_HEAD_URL = "head_url";

    private SharedPreferences preferences;
    private Editor editor;
    private Context context;
    /**
     * Process-wide instance created on the first getInstance call; the Context passed then is
     * kept, and Context arguments on later calls are ignored.
     */
    private static AccessTokenManager instance;
    private static String currentUid;

    /**
     * Static, so the expected login type is shared across the process; checkConsistent falls back
     * to AUTH_TYPE_ORG when nothing has set it.
     */
    private static String authType;

    private AccessTokenManager(Context context, String uid) {
        this.context = context;
        currentUid = null;
        if (currentUid == null) {
            currentUid = "";
        }
        preferences = this.context.getSharedPreferences(PREFS_NAME_PREFIX + currentUid, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    private void reloadPreferences() {
        if (currentUid == null) {
            currentUid = "";
        }
        preferences = context.getSharedPreferences(PREFS_NAME_PREFIX + currentUid, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Returns null when content is null or when EncryptUtils.Decrypt throws, since the exception
     * is printed and swallowed.
     */
    private static String decrypt(String content) {
        String result = null;
        try {
            if (null != content) {
                result = EncryptUtils.Decrypt(content,
                        "YOUR_UID_DECRYPT_KEY");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static AccessTokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccessTokenManager(context, null);
        }
        return instance;
    }

    /**
     * 检查时候匹配
     */
    public boolean checkConsistent() {
        // A missing login type never matches, so a store that never recorded a login is always
        // cleared here.
        String str = preferences.getString(KEY_LOGIN_TYPE, null);
        if (authType == null) {
            authType = AUTH_TYPE_ORG;
        }
        // For example, with authType set to "OAuth" and a stored login_type of "org", flag is
        // false, so all login keys are removed before false is returned.
        boolean flag = (str != null && str.equals(authType)) ? true : false;
        if (!flag) {
            // 如果不一致，清除本地各种信息
            clearUserLoginInfoByUid(currentUid);
        }
        return flag;
    }

    public void clearUserLoginInfoByUid(String uid) {
        if (currentUid == null) {
            currentUid = "";
        }
        // Removes all ten keys declared above in one edit and commits once, synchronously.
        Editor ed = context.getSharedPreferences(PREFS_NAME_PREFIX + currentUid, Context.MODE_PRIVATE)
                .edit();
        ed.remove(KEY_SESSION);
        ed.remove(KEY_TICKET);
        ed.remove(KEY_UID);
        ed.remove(KEY_SECRET_KEY);
        ed.remove(KEY_HAS_LOGIN);
        ed.remove(KEY_REAL_NAME);
        ed.remove(KEY_LOGIN_TYPE);
        ed.remove(KEY_ACCESS_TOKEN);
        ed.remove(KEY_SCOPE);
        ed.remove(KEY_HEAD_URL);
        ed.commit();
    }

    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public String getHeadUrl() {
        return preferences.getString(KEY_HEAD_URL, null);
    }

    public Boolean getLoginStatus() {
        return preferences.getBoolean(KEY_HAS_LOGIN, false);
    }

    public String getRealname() {
        return preferences.getString(KEY_REAL_NAME, null);
    }

    public String getScope() {
        return preferences.getString(KEY_SCOPE, null);
    }

    public String getSecretKey() {
        return preferences.getString(KEY_SECRET_KEY, null);
    }

    public String getSession() {
        return preferences.getString(KEY_SESSION, null);
    }

    public String getTicket() {
        return preferences.getString(KEY_TICKET, null);
    }

    public String getUID() {
        // A value that parses as a long, such as "12345", is returned unchanged. Anything else,
        // including null (for which Long.parseLong also throws NumberFormatException), goes
        // through decrypt, which returns null for null or undecryptable input.
        String str = preferences.getString(KEY_UID, null);
        try {
            long uid = Long.parseLong(str);
        } catch (NumberFormatException e) {
            str = decrypt(str);
        }

        return str;
    }

    public void setAccessToken(String accessToken) {
        // This and the other string setters ignore null arguments, so a null never removes an
        // earlier value; only clearUserLoginInfoByUid removes keys.
        if (accessToken != null) {
            editor.putString(KEY_ACCESS_TOKEN, accessToken);
            editor.commit();
        }
    }

    public void setAuthType(String authType) {
        AccessTokenManager.authType = authType;
    }

    public void setHeadUrl(String url) {
        if (null != url) {
            editor.putString(KEY_HEAD_URL, url);
            editor.commit();
        }
    }

    public void setLoginStatus(boolean hasLogin) {
        editor.putBoolean(KEY_HAS_LOGIN, hasLogin);
        // The login type comes from whatever access token is stored at this moment, so
        // setAccessToken must run first for an OAuth login to be recorded as "OAuth" rather than
        // "org".
        String authType = getAccessToken() == null ? AUTH_TYPE_ORG : AUTH_TYPE_OAUTH;
        editor.putString(KEY_LOGIN_TYPE, authType);
        editor.commit();
    }

    public void setRealname(String realname) {
        if (realname != null) {
            editor.putString(KEY_REAL_NAME, realname);
            editor.commit();
        }
    }

    public void setScope(String scope) {
        if (scope != null) {
            editor.putString(KEY_SCOPE, scope);
            editor.commit();
        }
    }

    public void setSecretKey(String secretKey) {
        if (secretKey != null) {
            editor.putString(KEY_SECRET_KEY, secretKey);
            editor.commit();
        }
    }

    public void setSession(String sessionKey) {
        if (sessionKey != null) {
            editor.putString(KEY_SESSION, sessionKey);
            editor.commit();
        }
    }

    public void setTicket(String t) {
        if (t != null) {
            editor.putString(KEY_TICKET, t);
            editor.commit();
        }
    }

    public void setUID(String uid) {
        if (uid != null) {
            editor.putString(KEY_UID, uid);
            editor.commit();
        }
    }
}
