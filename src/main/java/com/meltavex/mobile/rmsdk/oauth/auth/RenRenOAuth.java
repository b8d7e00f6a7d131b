/*
 * Singleton front end for the login flow; it holds one LoginLogic and the RMConnectCenter settings
 * taken from the context of the first getInstance call. login(Activity, boolean) chooses between a
 * direct OAuth login and an account chooser started with startActivityForResult. The chooser's
 * answer comes back through onActivityResult, which re-enters login with the Activity stored
 * earlier. startLogin first tries loginByOAuth when its flag is set and falls back to
 * loginByLocalOAuth. Lifecycle calls, logout and verify are passed straight to LoginLogic.
 */
package com.meltavex.mobile.rmsdk.oauth.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.LoginLogic;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.SSO;

public class RenRenOAuth {

    public static final String ACTION_CHOOSE_SSO = "ACTION_CHOOSE_ACCOUNT_USE_SSO";
    public static final String ACTION_CHOOSE_ANOTHER = "ACTION_CHOOSE_ACCOUNT_USE_ANOTHER";
    public static final String EXTRA_ACCOUNT = "account";

    /**
     * Request code for the account chooser; it evaluates to 32766, and onActivityResult uses it to
     * tell the chooser's results apart from those handled by LoginLogic.
     */
    public static final int REQUEST_CHOOSE_ACCOUNT = Short.MAX_VALUE - 1;

    private static RenRenOAuth instance;

    /**
     * Saved by login and startLogin, and used by onActivityResult to continue the flow; it is null
     * until one of those methods has run.
     */
    private Activity activity;
    private Context context;
    private LoginLogic loginLogic;
    private RMConnectCenter.LoginListener loginListener;

    private RMConnectCenter.AuthVerifyListener authVerifyListener;

    private RMConnectCenter connectCenter;

    /**
     * Private, so every instance comes from getInstance, and the context passed first is the one
     * kept.
     */
    private RenRenOAuth(Context context) {
        this.context = context;
        this.connectCenter = RMConnectCenter.getInstance(context);
        this.loginLogic = new LoginLogic();
        loginLogic.setContext(context);
    }

    public RMConnectCenter.AuthVerifyListener getAuthVerifyListener() {
        return authVerifyListener;
    }

    /**
     * Ignores its argument and returns the shared LoginLogic.
     */
    public Object getLoginImpl(Context context) {
        return loginLogic;
    }

    public RMConnectCenter.LoginListener getLoginListener() {
        return loginListener;
    }

    public boolean hasLogin() {
        return false;
    }

    public void login(final int oauthVersion, final String appId,
                      final String scope, final boolean switchUser) {
        if (loginLogic != null && loginLogic instanceof LoginLogic) {
            loginLogic.loginByLocalOAuth(oauthVersion, appId, scope, switchUser);
        }
    }

    public void login(Activity activity) {
        login(activity, false);
    }

    /**
     * A non-null userId makes startLogin try loginByOAuth first; a null userId goes straight to
     * loginByLocalOAuth.
     */
    public void login(final Activity activity, String userId) {
        startLogin(activity, userId != null);
    }

    @SuppressWarnings("deprecation")
    public void login(Activity activity, boolean isRefresh) {
        this.activity = activity;
        // If no refresh was requested or SSO is off, the login starts directly with the OAuth
        // attempt enabled.
        if (!isRefresh || !SSO.isEnabled(activity)) {
            startLogin(activity, true);
            return;
        }

        String[] accountNames = SSO.getAccounts(activity);
        if (accountNames == null || accountNames.length <= 0) {
            startLogin(activity, isRefresh);
            return;
        }

        loginLogic.init(activity);

        // The chooser's result arrives in onActivityResult, so the host Activity must forward its
        // results there.
        activity.startActivityForResult(new Intent(activity,
                ChooseAccountActivity.class), REQUEST_CHOOSE_ACCOUNT);
    }

    private void startLogin(Activity activity, boolean isRefresh) {
        this.activity = activity;
        loginLogic.init(activity);
        String apiKey = connectCenter.getApiKey();
        String scope = connectCenter.getRequestAccessScopes();
        if (TextUtils.isEmpty(scope)) {
        }

        String secret = connectCenter.getSecret();
        // When isRefresh is false, loginByOAuth is skipped by short-circuit evaluation; when
        // loginByOAuth returns false, the flow falls back to local OAuth with OAuth version 1.
        if (!isRefresh
                || !loginLogic.loginByOAuth(1,
                apiKey, secret, scope)) {
            login(1, apiKey, scope,
                    connectCenter.getSwitchUser());
        }

    }

    public void loginWithOAuth(Activity activity) {
        startLogin(activity, false);
    }

    public void logout() {
        loginLogic.logout();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean retValue = false;
        if (requestCode == REQUEST_CHOOSE_ACCOUNT) {
            retValue = true;
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        String action = data.getAction();
                        if (action != null) {
                            // "Another account" passes a null user id, which skips the OAuth
                            // attempt; the SSO choice passes the account extra, and if that extra
                            // is missing it behaves the same way.
                            if (action.equals(ACTION_CHOOSE_ANOTHER)) {
                                login(activity, (String) null);
                            } else if (action.equals(ACTION_CHOOSE_SSO)) {
                                String account = data.getStringExtra(EXTRA_ACCOUNT);
                                login(activity, account);
                            }
                        }
                    }
                    break;
                // After notifying the listener, control falls through to default, which only
                // breaks.
                case Activity.RESULT_CANCELED:
                    if (loginListener != null) {
                        loginListener.onLoginCanceled();
                    }
                default:
                    break;
            }
        } else {
            // Other request codes go to LoginLogic, and its answer tells the caller whether the
            // result was consumed.
            retValue = loginLogic.onActivityResult(requestCode, resultCode, data);
        }
        return retValue;
    }

    public void onRestoreInstanceState(Bundle bundle) {
        loginLogic.onRestoreInstanceState(bundle);
    }

    public void onSaveInstanceState(Bundle bundle) {
        loginLogic.onSaveInstanceState(bundle);
    }

    public void registe() {
        Intent intent = new Intent(context, OAuthActivity.class);
        // The new-task flag is needed because context may not be an Activity, and Android requires
        // it to start an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("registe", true);
        intent.putExtra("fromoauth", false);
        context.startActivity(intent);
    }

    public void setAuthVerifyListener(RMConnectCenter.AuthVerifyListener listener) {
        authVerifyListener = listener;
    }

    public void setLoginListener(RMConnectCenter.LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public boolean verify() {
        return loginLogic.verify();
    }

    public static RenRenOAuth getInstance(Context context) {
        // Created lazily on the first call; later calls ignore their context and return the same
        // instance.
        if (instance == null) {
            instance = new RenRenOAuth(context);
        }
        return instance;
    }

}
