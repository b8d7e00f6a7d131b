/*
 * Single entry point of the SDK. One instance, built on the first getInstance call, holds the app
 * credentials, a cached user, and the OAuth, request, HTTP and error-handling helpers. Most public
 * methods forward to one of these and return null, false or -1 when it is absent. Login state
 * lives in AccessTokenManager's preferences: getUserInfo rebuilds a UserInfo from them lazily,
 * setUserInfo writes a user into them, and logout clears both the cache and the stored keys.
 * Requests run either synchronously through BeanRequest or on a two-thread pool that hands results
 * to a ResponseListener. setClientInfo or onRestoreInstanceState must supply AppInfo before the
 * app-level getters return anything.
 */
package com.meltavex.mobile.rmsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mobile.rmsdk.core.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.base.AppInfo;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.errorhandler.ErrorHandler;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.httpclient.RenRenHttpClient;
import com.meltavex.mobile.rmsdk.core.utils.StatUtil;
import com.meltavex.mobile.rmsdk.oauth.auth.RenRenOAuth;
import com.meltavex.mobile.rmsdk.oauth.beanrequest.BeanRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;

/**
 * 提供程序主要接口
 */
public class RMConnectCenter {

    /**
     * 登录结果的回调
     */
    public interface LoginListener {
        void onLoginSuccess();

        void onLoginCanceled();
    }

    /**
     * 鉴权校验结果的回调
     */
    public interface AuthVerifyListener {
        void onAuthVerifySuccess();

        void onAuthVerifyFailed();
    }

    /**
     * accessToken过期（服务器答复用户信息已失效）时的回调
     */
    public interface OnAccessTokenExpiredListener {
        void onExpired();
    }

    /**
     * 
     * 用于SDK调试的log方法
     * 
     * @param message
     */
    private static void LOGD(String message) {
    }
    private final static String TAG = "RMConnectCenter";
    private final static boolean DEBUG = false;

    /**
     * Process-wide instance; the Context given to the first getInstance call is the one kept here.
     */
    private static RMConnectCenter instance;
    /**
     * Cache of the current user, filled by getUserInfo from stored preferences or by setUserInfo
     * and reset to null by logout. While it is set, getUserInfo does not see later changes to the
     * stored values.
     */
    private UserInfo userInfo;
    private AppInfo appInfo;
    private Context context;
    /**
     * Returned by getUserId and getSDKStartTime when no value is available.
     */
    private static final int INVALID_ID = -1;
    private RenRenOAuth renRenOAuth;
    private AccessTokenManager accessTokenManager;
    private BeanRequest beanRequest;
    private RenRenHttpClient httpClient;
    private ErrorHandler errorHandler;
    /**
     * Created on the first asynchronous request with two threads and reused for later ones.
     */
    private ExecutorService executor;
    /**
     * Last value passed to initOAuthRequest; false until then.
     */
    private boolean switchUser;

    private RMConnectCenter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Fetches the AccessTokenManager singleton lazily, so this object and the compatibility check
     * in getInstance work on the same stored state.
     */
    private AccessTokenManager getAccessTokenManager() {
        if (accessTokenManager == null) {
            accessTokenManager = AccessTokenManager.getInstance(context);
        }

        return accessTokenManager;
    }
    /**
     * OAuth授权时使用的参数，表示请求的权限
     */
    private String requestAccessScopes;

    /**
     * @return 获取单一实例
     */
    public synchronized static RMConnectCenter getInstance(Context context) {
        // Synchronized so that concurrent first calls build only one instance. On creation the
        // stored auth type is forced to OAuth and checkConsistent runs, which erases all saved
        // login keys unless the last recorded login_type is "OAuth". The scope list starts as
        // every privilege. Later calls return the existing instance and ignore their Context.
        if (instance == null) {
            instance = new RMConnectCenter(context);
            instance.renRenOAuth = RenRenOAuth.getInstance(context);
            instance.beanRequest = BeanRequest.getInstance(context);
            instance.httpClient = RenRenHttpClient.getInstance(context);
            instance.errorHandler = new ErrorHandler(context);
            instance.requestAccessScopes = PrivilegeUtil.getAllPrivileageScopes();
            // 增加sharedPreferences兼容性设置
            AccessTokenManager.getInstance(context).setAuthType(AccessTokenManager.AUTH_TYPE_OAUTH);
            AccessTokenManager.getInstance(context).checkConsistent();
        }
        return instance;
    }

    /**
     * ApiKey，应用的标识
     */
    public String getApiKey() {
        return appInfo != null ? appInfo.getApiKey() : null;
    }

    /**
     * AppId
     */
    public String getAppId() {
        return appInfo != null ? appInfo.getAppId() : null;
    }
    /**
     * 获取初始化时传入的app级别的信息
     */
    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getErrorStringByCode(long errorCode) {
        return errorHandler != null ? errorHandler.getErrorStringByCode(errorCode) : null;
    }

    /**
     * @return 获取登录监听器
     */
    public LoginListener getLoginListener() {
        return renRenOAuth != null ? renRenOAuth.getLoginListener() : null;
    }
    private OnAccessTokenExpiredListener onAccessTokenExpiredListener;

    public OnAccessTokenExpiredListener getOnAccessTokenExpiredListener() {
        return onAccessTokenExpiredListener;
    }

    public String getRequestAccessScopes() {
        return requestAccessScopes;
    }
    public <T> T getResource(Class<T> classType, String tag, String url, HttpEntity requestBody) {
        return httpClient != null ? httpClient.getResource(classType, tag, url, requestBody) : null;
    }
    /**
     * 获取SDK初始化时的时间
     */
    public long getSDKStartTime() {
        // Returns -1 when no AppInfo has been set; after onRestoreInstanceState from a bundle
        // lacking "sdkTime" it returns 0.
        return appInfo != null ? appInfo.getSDKStartTime() : INVALID_ID;
    }

    /**
     * @return SDK版本号
     */
    public String getSDKVersion() {
        return "4.0.1";
    }
    /**
     * 应用密钥
     */
    public String getSecret() {
        return appInfo != null ? appInfo.getAppSecret() : null;
    }
    /**
     * 是否用OAuth 2.0鉴权时是否切换用户
     */
    public boolean getSwitchUser() {
        return switchUser;
    }
    /**
     * @return 获取当前登录用户的ID
     */
    public long getUserId() {
        // Returns -1 when renRenOAuth is null or when getUserInfo finds neither a session nor an
        // access token stored.
        if (renRenOAuth != null) {
            UserInfo u = getUserInfo();
            if (u != null) {
                return u.getUserId();
            }
        }
        return INVALID_ID;
    }
    /**
     * @return 获取成员数据对象
     */
    public UserInfo getUserInfo() {
        if (userInfo != null) {
            return userInfo;
        } else {
            // The user is built only if a session key or access token is stored. Otherwise
            // userInfo stays null, null is returned, and the next call tries again.
            AccessTokenManager atm = getAccessTokenManager();
            String sessionKey = atm.getSession();
            if (atm.getSession() != null || atm.getAccessToken() != null) {// userinfo
                userInfo = new UserInfo();

                userInfo.setSessionKey(sessionKey);
                // A UID that getUID cannot produce becomes "-1", giving user id -1. A decrypted
                // UID that is not numeric makes Long.parseLong throw NumberFormatException.
                userInfo.setUserId(Long.parseLong(atm.getUID() == null ? "-1" : atm.getUID()));
                userInfo.setUserName(atm.getRealname());
                userInfo.setUserSecret(atm.getSecretKey());

                userInfo.setTicket(atm.getTicket());
                userInfo.setAccessToken(atm.getAccessToken());
                userInfo.setScope(atm.getScope());
                userInfo.setHeadUrl(atm.getHeadUrl());
            }
            return userInfo;
        }
    }
    /**
     * @return 当前登录用户的用户名
     */
    public String getUsername() {
        if (renRenOAuth != null) {
            UserInfo u = getUserInfo();
            if (u != null) {
                return u.getUserName();
            }
        }
        return null;
    }

    /**
     * 判断是否已登录？
     */
    public boolean hasLogin() {
        // Reads only the stored has_login flag, which setUserInfo sets to true and logout removes,
        // so it is false after logout or when nothing has been stored.
        return getAccessTokenManager().getLoginStatus();
    }
    /**
     * 从启动Activity的Intent中读取access_token与scope，并在后台线程中重新设置登录信息
     */
    public void initFromLauncher(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        } else {
            final String token = intent.getStringExtra("access_token");
            final String scope = intent.getStringExtra("scope");
            // A null or empty token in the launching Intent leaves the current login untouched.
            if (!TextUtils.isEmpty(token)) {
                LOGD("[micro client]: get access token : " + token + " scope : " + scope);
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        // Runs in a new Thread, off the caller's thread. logout comes first so the
                        // old user's stored keys and cache are gone before the new token is
                        // written. setAccessToken then stores and verifies the token, and
                        // initOAuthRequest records the scope (all privileges when the extra is
                        // absent) and sets switchUser to true before verifying.
                        logout();
                        setAccessToken(token);
                        initOAuthRequest(scope, true, true);
                        LOGD("[micro client]: set accesstoken, verify complete");
                    }
                };
                t.start();
            }
        }
    }
    /**
     * OAuth授权时使用，用于初始化登录请求
     * 
     * @param scopes 请求的权限，为null时请求全部权限
     */
    public void initOAuthRequest(String scopes, boolean verifyNow, boolean switchUser) {
        if (scopes == null) {
            requestAccessScopes = PrivilegeUtil.getAllPrivileageScopes();
        } else {
            requestAccessScopes = scopes;
        }
        this.switchUser = switchUser;
        // Scope and switchUser are assigned before this, so verify already sees the new values.
        if (verifyNow) {
            verify();
        }
    }
    /**
     * 判断是否有网络连接
     */
    public boolean isNetworkAvailable() {
        return httpClient != null ? httpClient.isNetworkAvailable() : false;
    }
    /**
     * 调用登录API进行登录
     * 
     * @param context Activity，包含Context
     * 
     */
    public void login(Activity context) {
        if (renRenOAuth != null) {
            renRenOAuth.login(context);
        }
    }

    public void login(Activity activity, boolean forceUseWebDialog) {
        if (renRenOAuth != null) {
            renRenOAuth.login(activity, forceUseWebDialog);
        }
    }

    /**
     * 使用OAuth 2.0鉴权方式登录
     * 
     * @param context Activity，包含Context
     */
    public void loginWithOAuth(Activity context) {
        if (renRenOAuth != null) {
            renRenOAuth.loginWithOAuth(context);
        }
    }
    /**
     * 清空注销信息
     * 
     */
    public void logout() {
        // Both the cache and the stored keys must go: clearing only the keys would leave
        // getUserInfo returning the cached user, and clearing only the cache would let getUserInfo
        // rebuild it from preferences.
        userInfo = null;
        AccessTokenManager atm = getAccessTokenManager();
        atm.clearUserLoginInfoByUid(atm.getUID());
        if (renRenOAuth != null) {
            renRenOAuth.logout();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return renRenOAuth != null ? renRenOAuth.onActivityResult(requestCode, resultCode, data) : false;
    }
    /**
     * 从保存状态恢复
     * 
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Rebuilds AppInfo from the keys that onSaveInstanceState writes; absent keys give null
        // strings and 0 for the start time. A null bundle keeps the current AppInfo but is still
        // passed to renRenOAuth.
        if (savedInstanceState != null) {
            appInfo = new AppInfo();
            appInfo.setApiKey(savedInstanceState.getString("apiKey"));
            appInfo.setAppId(savedInstanceState.getString("appId"));
            appInfo.setAppSecret(savedInstanceState.getString("appSecret"));
            appInfo.setSDKStartTime(savedInstanceState.getLong("sdkTime"));
        }
        if (renRenOAuth != null) {
            renRenOAuth.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onResume() {
    }
    /**
     * （Activity）生命周期调用的方法，保持当前状态，在返回时恢复
     * 
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Writes nothing for the app when AppInfo is unset, but when it is set the bundle must be
        // non-null. Key names must stay in step with onRestoreInstanceState.
        if (appInfo != null) {
            savedInstanceState.putString("apiKey", appInfo.getApiKey());
            savedInstanceState.putString("appId", appInfo.getAppId());
            savedInstanceState.putString("appSecret", appInfo.getAppSecret());
            savedInstanceState.putLong("sdkTime", appInfo.getSDKStartTime());
        }
        if (renRenOAuth != null) {
            renRenOAuth.onSaveInstanceState(savedInstanceState);
        }
    }
    /**
     * 调用注册
     */
    public void registe() {
        if (renRenOAuth != null) {
            renRenOAuth.registe();
        }
    }
    /**
     * 提交同步请求
     */
    public <T> T request(RequestBase<T> requestBase) {
        return beanRequest != null ? beanRequest.request(requestBase) : null;
    }
    /**
     * 提交异步请求，在线程池中执行并通过listener回调结果
     */
    public <T extends ResponseBase> void request(final RequestBase<T> requestBase, final ResponseListener<T> listener) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
        }
        // The request runs on a pool thread, so listener callbacks also arrive there, not on the
        // caller's thread. Only RRException is caught and routed to onRRException, and a null
        // listener simply drops the result or error.
        executor.execute(new Runnable() {

            public void run() {
                try {
                    T result = request(requestBase);
                    if (listener != null) {
                        listener.onComplete(result);
                    }
                } catch (RRException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onRRException(e);
                    }
                }

            }
        });
    }
    /**
     * 设置accessToken并校验
     * 
     * @param accessToken
     */
    public synchronized void setAccessToken(String accessToken) {
        // A null token is not stored, so any earlier token stays in place, yet verify still runs.
        AccessTokenManager atm = getAccessTokenManager();
        atm.setAccessToken(accessToken);
        verify();
    }
    /**
     * 设置鉴权校验的回调
     * 
     * @param authVerifyListener 回调
     */
    public void setAuthVerifyListener(AuthVerifyListener authVerifyListener) {
        if (renRenOAuth != null) {
            renRenOAuth.setAuthVerifyListener(authVerifyListener);
        }
    }

    /**
     * 设置APiKey、appSecret、appId信息
     * 
     * @param apiKey
     * @param appSecret
     * @param appId
     */
    public void setClientInfo(String apiKey, String appSecret, String appId) {
        // Every argument is required, and any null throws before the old AppInfo is replaced. The
        // new AppInfo gets no SDK start time here, and the login statistics call runs only after
        // the credentials are in place.
        if (apiKey == null || appSecret == null || appId == null) {
            throw new IllegalArgumentException("arguments in setClientInfo can not be NULL");
        }
        appInfo = new AppInfo();
        appInfo.setApiKey(apiKey);
        appInfo.setAppSecret(appSecret);
        appInfo.setAppId(appId);
        StatUtil.loginStat(context);// client info设置后发登录统计
    }

    /**
     * 设置登录的回调
     * 
     * @param listener 登录回调
     */
    public void setLoginListener(LoginListener listener) {
        if (renRenOAuth != null) {
            renRenOAuth.setLoginListener(listener);
        }
    }
    /**
     * 手动设置accesstoken过期后的回调监听器
     * 
     * @param l
     */
    public void setOnAccessTokenExpiredListener(OnAccessTokenExpiredListener l) {
        this.onAccessTokenExpiredListener = l;
    }

    /**
     * 设置当前用户的参数
     * 
     * @param user 用户实体类
     */
    public synchronized void setUserInfo(UserInfo user) {
        // Caches the user, then copies its fields into preferences; the setters skip null fields,
        // so earlier stored values survive. The user id is stored as its decimal string, e.g. 123
        // becomes "123", which getUID returns without decrypting. The access token is written
        // before setLoginStatus, so login_type becomes "OAuth" whenever any token is stored. The
        // head URL is not written here.
        if (user == null) {
            throw new RuntimeException("userInfo CAN NOT be NULL");
        }
        userInfo = user;
        AccessTokenManager mgr = getAccessTokenManager();
        mgr.setSecretKey(user.getUserSecret());
        mgr.setTicket(user.getTicket());
        mgr.setUID(user.getUserId() + "");
        mgr.setSession(user.getSessionKey());
        mgr.setRealname(user.getUserName());
        mgr.setAccessToken(user.getAccessToken());
        mgr.setScope(user.getScope()); // 增加scope
        mgr.setLoginStatus(true);
        if (beanRequest != null) {
            beanRequest.setUserInfo(userInfo);
        }
    }

    public void updateErrorMsgList() {
        // Does nothing when errorHandler is absent.
        if (errorHandler == null) {
        } else {
            errorHandler.updateErrorMsgList();
        }
    }
    /**
     * 校验是否登录
     * 
     */
    public void verify() {
        // Does nothing when renRenOAuth is null.
        if (renRenOAuth != null) {
            renRenOAuth.verify();
        }
    }

}
