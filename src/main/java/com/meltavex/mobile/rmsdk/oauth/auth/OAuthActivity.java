/*
 * Runs the OAuth login in a WebView and returns the access token to the caller as the activity
 * result. onCreate reads the API key, scopes and switch-user flag from the intent. It builds the
 * WebView with its client and two JavaScript bridges, then loads the auth page; when a non-WiFi
 * network has a default proxy, it first calls a swipe page on a background thread.
 * AuthWebViewClient checks each URL that starts: the redirect ends the activity with the token and
 * scope, the cancel URL ends it, and the registration URL swaps in a RegisterLayout. The fields
 * webView, progressDialog, retryUrl and registerLayout are shared between the client, the bridges
 * and the activity.
 */
package com.meltavex.mobile.rmsdk.oauth.auth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.http.HttpHost;

public class OAuthActivity extends Activity {

    /**
     * Keeps its activity so each callback can reach the shared WebView, dialog, retry URL and
     * register layout.
     */
    static final class AuthWebViewClient extends WebViewClient {
        final OAuthActivity activity;

        private AuthWebViewClient(OAuthActivity activity) {
            this.activity = activity;
        }

        /**
         * Stops the failing load, blanks the view with empty data, then shows the given html as
         * UTF-8; a null html is shown as empty.
         */
        private static void loadErrorPage(final WebView view, String html, String baseUrl, String historyUrl) {
            view.stopLoading();
            view.clearView();
            WebSettings webseting = view.getSettings();
            webseting.setDefaultTextEncodingName("UTF-8");
            view.loadData("", "text/html", "UTF-8");
            if (html == null) html = "";
            view.loadData(html, "text/html", "UTF-8");
        }

        /**
         * Reloads the URL saved by onReceivedError and clears it, so each error allows one retry;
         * it returns false when no URL is saved. A saved URL under the login host's authing path
         * is swapped for a fresh auth URL built by buildAuthQuery from the current fields.
         */
        final boolean retryLoad() {
            LOGD("[[Retry]] url = " + activity.retryUrl);
            if (activity.retryUrl != null) {
                if (activity.retryUrl.startsWith(loginHost("https://login.meltavex.com") + "/mlogin/auth/authing?")) {
                    activity.retryUrl = loginHost("https://login.meltavex.com") + "/mlogin/auth/auth?" + activity.buildAuthQuery();
                }
                activity.webView.loadUrl(activity.retryUrl);
                activity.retryUrl = null;
                return true;
            } else {
                return false;
            }

        }

        final void finishActivity() {
            activity.finish();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The dialog is null after onDestroy, so a late callback does nothing here.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
                activity.webView.invalidate();
            }
        }

        /** The token redirect goes to a plain-HTTP address: it is taken here, before the page requests it. */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://oaks.tk/")) {
                // Calling onPageStarted directly gives the redirect the same handling as a started
                // load, and returning true keeps the WebView from loading the URL itself.
                onPageStarted(view, url, null);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap favicon) {
            activity.LOGD("onPageStarted", url);

            // Shown at each page start and dismissed in onPageFinished, so it covers every
            // navigation.
            if (activity.progressDialog != null) {
                activity.progressDialog.show();
            }
            // 授权成功 返回access_token
            if (url.startsWith("http://oaks.tk/")) {
                // 拿用户的 access_token
                Uri uri = Uri.parse(url);
                // A parameter missing from the redirect comes back null and is put in the result
                // as null; the scope goes under the extra key scopes.
                String access_token = uri.getQueryParameter("access_token");
                String scope = uri.getQueryParameter("scope");
                activity.webView.stopLoading();
                Intent intent = new Intent();
                intent.putExtra("access_token", access_token);
                intent.putExtra("scopes", scope);
                // The caller hands this result to RMConnectCenter.onActivityResult, which stores the token
                // and tells the login listener; a cancel reaches it the same way.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if (url.startsWith("http-renren://cancel.tk/")) {
                activity.webView.stopLoading();
                activity.finish();
            } else if (url.startsWith("http://mreg.meltavex.com/reg/wljump.do")) {
                // The two extras on the activity's own intent mark that registration was entered
                // from the auth page, and onKeyDown checks them to go back to it. The layout is
                // built once and reused.
                activity.getIntent().putExtra("registe", true);
                activity.getIntent().putExtra("fromoauth", true);
                if (activity.registerLayout == null) {
                    activity.registerLayout = new RegisterLayout(activity, true);
                }
                activity.webView.stopLoading();
                activity.setContentView(activity.registerLayout);
            }
            super.onPageStarted(webview, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The failing URL is kept for retryLoad, which page script can trigger through the
            // androidoauth bridge.
            activity.retryUrl = failingUrl;
            String errorString = activity.getResources().getString(
                    ResourcesUtils.getStringId(activity, "renren_cant_detect_network_error"));
            activity.getResources().getString(
                    ResourcesUtils.getStringId(activity, "renren_network_checked_retry"));
            activity.getResources().getString(
                    ResourcesUtils.getStringId(activity, "renren_network_error_close"));
            loadErrorPage(view, errorString, failingUrl, failingUrl);
            LOGD("[[onReceiveError]] errorCode: " + errorCode);
            LOGD("[[onReceiveError]] description: " + description);
            LOGD("[[onReceiveError]] failingUrl: " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Taken from the registe extra in onCreate; when true, the activity opens straight on the
     * register layout.
     */
    private boolean isRegister;
    private static final String TAG = OAuthActivity.class.getSimpleName();
    private static final boolean DEBUG = false;

    private static void LOGD() {
    }

    private static final void LOGD(String msg) {
    }

    private void LOGD(String tag, String msg) {
    }

    WebView webView;
    ProgressDialog progressDialog;
    /**
     * Set by onReceivedError, then used and cleared by retryLoad; null means there is nothing to
     * retry.
     */
    String retryUrl;
    private String apiKey;
    private String scopes;
    private boolean switchUser;
    RegisterLayout registerLayout;

    AuthWebViewClient authWebViewClient;

    private void initWebView() {
        webView = new WebView(this);
        setContentView(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        authWebViewClient = new AuthWebViewClient(this);
        webView.setWebViewClient(authWebViewClient);
        // Page script calls androidoauth.retry() after a load error to reload the saved URL.
        webView.addJavascriptInterface(new Object() {
            @SuppressWarnings("unused")
            public void retry() {
                // WebView takes calls on the UI thread only
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        authWebViewClient.retryLoad();
                    }
                });
            }
        }, "androidoauth");
        // Page script calls androidutil.close() to end the activity with no result set.
        webView.addJavascriptInterface(new Object() {
            public void close() {
                authWebViewClient.finishActivity();
            }
        }, "androidutil");

        // Applied each time the WebView is built, so the current network's proxy, or none, is in
        // place before the first load.
        enableWebViewProxy(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(
                ResourcesUtils.getStringId(this, "renren_load_hud_string")));
    }

    private static final String AUTH_SWIPE_PATH = "/mlogin/auth/swipe";

    /** The login server: the system property rmsdk.login.url when set, else the network's own host. */
    private static String loginHost(String ownHost) {
        return System.getProperty("rmsdk.login.url", ownHost);
    }

    private void loadAuthUrl() {
        boolean isProxy = isProxyConfigured();
        if (isProxy) {
            // behind a WAP proxy, request the swipe page first before loading the auth page
            new Thread() {
                @Override
                public void run() {
                    LOGD("======wap proxy, start swipe=====");
                    RMConnectCenter connect = RMConnectCenter.getInstance(OAuthActivity.this);
                    try {
                        // The network call runs on this thread so the UI thread does not block. A
                        // failed swipe is only printed, and the auth page is loaded either way;
                        // the swipe goes to the http host and the auth page to the https one.
                        connect.getResource(String.class, loginHost("http://login.meltavex.com") + AUTH_SWIPE_PATH, "GET", null);
                    } catch (RRException e) {
                        e.printStackTrace();
                    }
                    LOGD("======swipe ok=====");
                    final String authUrl = loginHost("https://login.meltavex.com") + "/mlogin/auth/auth?" + buildAuthQuery();
                    LOGD("[REQUEST URL]", authUrl);
                    // WebView takes calls on the UI thread only
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(authUrl);
                        }
                    });
                }
            }.start();
        } else {
            String authUrl = loginHost("https://login.meltavex.com") + "/mlogin/auth/auth?" + buildAuthQuery();
            webView.loadUrl(authUrl);
        }
    }

    /**
     * True only on an active non-WiFi network that has a system default proxy host and a non-zero
     * port; WiFi always gives false.
     */
    private boolean isProxyConfigured() {
        ConnectivityManager conMan =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null) {
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            if (netInfo != null && netInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                String proxyHost = Proxy.getDefaultHost();
                int port = Proxy.getDefaultPort();
                if (proxyHost != null && port != 0){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins the key, the fixed redirect, the scopes, an optional switchUser flag and the cancel
     * URL in that order. For example, key k1, scope read_user and switchUser true give
     * client_id=k1&redirect_uri=…&scope=read_user&switchUser=1&cancel_url=…; values go in as they
     * are, and a null key or scope appears as the text null.
     */
    final String buildAuthQuery() {
        StringBuilder sb = new StringBuilder();
        sb.append("client_id=").append(apiKey).append("&")
                .append("redirect_uri=").append("http://oaks.tk/&")
                .append("scope=").append(scopes);
        if (switchUser) {
            sb.append("&switchUser=1");
        }
        sb.append("&cancel_url=http-renren://cancel.tk/");
        return sb.toString();
    }

    /**
     * Uses the same proxy test as isProxyConfigured, but writes the result into the WebView's
     * request queue. When there is no proxy, null is written, which clears any proxy set earlier.
     */
    public static void enableWebViewProxy(Context context) {
        if (context != null) {
            HttpHost proxyHost = null;
            ConnectivityManager conMan =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan != null) {
                NetworkInfo netInfo = conMan.getActiveNetworkInfo();
                if (netInfo != null && netInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                    String proxyHostString = Proxy.getDefaultHost();
                    int port = Proxy.getDefaultPort();
                    if (proxyHostString != null && port != 0) {
                        proxyHost = new HttpHost(proxyHostString, port);
                    }
                }
            }
            setProxyHostField(proxyHost, context);
        }
    }

    /**
     * Guards the write of mProxyHost so that concurrent calls from this class do not interleave.
     */
    private static final Object proxyLock = "a";

    /**
     * Reads a possibly private field by lifting access checks for the read and then restoring the
     * earlier flag; a null instance reads a static field.
     */
    private static Object getFieldValueSafely(Field field, Object classInstance)
            throws IllegalAccessException {
        boolean oldAccessibleValue = field.isAccessible();
        field.setAccessible(true);
        Object result = field.get(classInstance);
        field.setAccessible(oldAccessibleValue);
        return result;
    }

    /**
     * Reaches the WebView network stack by reflection. It takes the static sNetwork of
     * android.webkit.Network, calling getInstance(context) if that is unset, then takes its
     * mRequestQueue and sets that queue's mProxyHost. A missing class, field or value along the
     * way is printed and gives false; true means the write was attempted.
     */
    private static boolean setProxyHostField(HttpHost proxy, Context context) {
        Class<?> netClass = null;
        Object networkInstance = null;
        try {
            netClass = Class.forName("android.webkit.Network");

            Field sNetworkField = netClass.getDeclaredField("sNetwork");
            networkInstance = getFieldValueSafely(sNetworkField, null);

            if (networkInstance == null) {
                Method getInstanceMethod = netClass.getDeclaredMethod("getInstance", Context.class);
                getInstanceMethod.invoke(null, context);

                networkInstance = getFieldValueSafely(sNetworkField, null);
            }

            if (networkInstance == null) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        Object requestQueueObject;
        try {
            Field queueField = netClass.getDeclaredField("mRequestQueue");
            requestQueueObject = getFieldValueSafely(queueField, networkInstance);

            if (requestQueueObject == null) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        Field mProxyHostField;
        try {
            Class<?> requestQueueClass =
                    Class.forName("android.net.http.RequestQueue");
            mProxyHostField = requestQueueClass.getDeclaredField("mProxyHost");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        synchronized (proxyLock) {
            boolean oldAccessValue = mProxyHostField.isAccessible();
            try {
                mProxyHostField.setAccessible(true);
                mProxyHostField.set(requestQueueObject, proxy);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mProxyHostField.setAccessible(oldAccessValue);
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏标题栏

        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before any setContentView, and both branches below call
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        isRegister = intent.getBooleanExtra("registe", false);

        // A register launch shows only the RegisterLayout and skips the WebView and the auth load.
        if (!isRegister) {
            apiKey = intent.getStringExtra("apikey");
            scopes = intent.getStringExtra("scopes");
            switchUser = intent.getBooleanExtra("switch_user", false);
            LOGD("[clientId=]" + apiKey + " [scopes=]" + scopes);
            initWebView();
            loadAuthUrl();
        } else {
            if (registerLayout == null) {
                registerLayout = new RegisterLayout(this, true);
            }
            setContentView(registerLayout);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing keeps the dialog's window from outliving the activity, and nulling it makes
        // later WebView callbacks skip the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on a register page opened from the auth page clears both flags, rebuilds the
        // WebView and loads the auth page again. It returns true so the activity stays open; any
        // other key press gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getBooleanExtra("fromoauth", false)) {
                getIntent().putExtra("fromoauth", false);
                getIntent().putExtra("registe", false);
                Intent intent = getIntent();
                apiKey = intent.getStringExtra("apikey");
                scopes = intent.getStringExtra("scopes");
                switchUser = intent.getBooleanExtra("switch_user", false);
                LOGD("[clientId=]" + apiKey + " [scopes=]" + scopes);
                initWebView();
                loadAuthUrl();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
