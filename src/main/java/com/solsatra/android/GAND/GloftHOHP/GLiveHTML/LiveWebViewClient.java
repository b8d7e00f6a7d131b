/*
 * Drives GLLiveActivity's WebView: it shows a spinner while pages load, turns a failed load into a
 * retry-or-exit dialog, and reads login state back from the page after each load. Navigation is
 * split across two hooks. shouldOverrideUrlLoading maps custom schemes such as buy:, play: and
 * exit: to activity actions, while onLoadResource watches resource URLs for redirect, store and
 * download links and passes them to activity.openUrl. onReceivedError sets loadFailed and
 * onPageFinished reads it, so the error must arrive before the page finishes. The dialog fields
 * here are shared with the listener classes that close or reset them.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LiveWebViewClient
extends WebViewClient {
    /**
     * Loading spinner owned by this client; it is null whenever none is showing, which is what
     * lets showProgress create a new one.
     */
    ProgressDialog progressDialog = null;
    /**
     * Load-failure dialog; while it is non-null, onPageFinished leaves visibility alone and opens
     * no second dialog. LoginDialogClickListener clears it on retry.
     */
    AlertDialog alertDialog = null;
    /**
     * Set by onReceivedError, and cleared on a clean finish or a retry.
     */
    boolean loadFailed = false;
    final GLLiveActivity activity;

    private LiveWebViewClient(GLLiveActivity gLLiveActivity) {
        this.activity = gLLiveActivity;
    }

    // the byte argument is ignored
    LiveWebViewClient(GLLiveActivity gLLiveActivity, byte ignored) {
        this(gLLiveActivity);
    }

    /**
     * A failure to dismiss is only logged; the field is nulled either way, so the next page start
     * can show a fresh spinner.
     */
    private void dismissProgress() {
        if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            this.progressDialog = null;
        }
    }

    public final void showProgress() {
        // Shows at most one spinner, and none while activity.inited is true, for example during a
        // purchase.
        if (this.progressDialog == null && !this.activity.inited) {
            try {
                this.progressDialog = new ProgressDialog(this.activity);
                this.progressDialog.setCanceledOnTouchOutside(false);
                // Style 0 is ProgressDialog.STYLE_SPINNER.
                this.progressDialog.setProgressStyle(0);
                this.progressDialog.setMessage(this.activity.getString(GLLiveActivity.progressLabels[GLLiveActivity.languageIndex]));
                this.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
                this.progressDialog.setOnKeyListener(new ProgressKeyListener(this));
                this.progressDialog.show();
            }
            catch (Exception e) {
                this.progressDialog = null;
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        if (url.startsWith("http://gloft.co/") || url.startsWith("http://ingameads.solsatra.com/redir/")) {
            Log.d("Solsatra", "GLLiveActivity.jpp: 2430 : ***************onLoadResource***********");
            Log.d("Solsatra", "GLLiveActivity.jpp: 2431 : ***************URL:" + url + " *********");
            // A PLAY link is not opened; only its game id is saved for a later launch.
            if (url.contains("ctg=PLAY")) {
                try {
                    // Takes the text from "gameid" up to the next '&' or the end of the URL and
                    // strips "gameid=", so "...?ctg=PLAY&gameid=42&x=1" yields "42". With no
                    // "gameid", indexOf returns -1, substring throws and the catch stores "".
                    this.activity.gameIdToLaunch = url.substring(url.indexOf("gameid"), url.indexOf("&", url.indexOf("gameid")) == -1 ? url.length() : url.indexOf("&", url.indexOf("gameid"))).replace("gameid=", "");
                    Log.d("Solsatra", "GLLiveActivity.jpp: 2437 : ***************onLoadResource: gameid_to_launch: " + this.activity.gameIdToLaunch);
                }
                catch (StringIndexOutOfBoundsException e) {
                    this.activity.gameIdToLaunch = "";
                    Log.d("Solsatra", "GLLiveActivity.jpp: 2440 : ***************onLoadResource: gameid paramater missing in PLAY URL");
                    e.printStackTrace();
                }
            } else {
                // Any other link on these hosts is stopped here and opened by the activity
                // instead.
                webView.stopLoading();
                this.activity.openUrl(url);
            }
        } else if (url.startsWith("http://wapshop.solsatra.com") && this.activity.pendingUrl.startsWith("http://ingameads.solsatra.com/redir/")) {
            Log.d("Solsatra", "GLLiveActivity.jpp: 2453 : ***************onLoadResource***********");
            Log.d("Solsatra", "GLLiveActivity.jpp: 2454 : ***************URL:" + url + " *********");
            webView.stopLoading();
            this.activity.openUrl(this.activity.pendingUrl);
            this.activity.pendingUrl = url;
        } else if (url.startsWith("http://dl.solsatra.com")) {
            Log.d("Solsatra", "GLLiveActivity.jpp: 2463 : ***************onLoadResource***********");
            Log.d("Solsatra", "GLLiveActivity.jpp: 2464 : ***************URL:" + url + " *********");
            webView.stopLoading();
            this.activity.openUrl(url);
        } else if (url.startsWith("link:")) {
            Log.d("Solsatra", "GLLiveActivity.jpp: 2473 : ***************onLoadResource***********");
            Log.d("Solsatra", "GLLiveActivity.jpp: 2474 : ***************URL:" + url + " *********");
            webView.stopLoading();
            this.activity.openUrl(url.replace("link:", ""));
        } else if (url.startsWith("market://")) {
            webView.stopLoading();
            this.activity.openUrl(url);
        } else if (url.contains("close_but.png")) {
            // Seeing the close button image counts as proof that the page loaded;
            // ProgressCancelListener checks this flag before offering exit.
            this.activity.pageLoaded = true;
        }
        this.activity.pendingUrl = url;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        Log.d("Solsatra", "GLLiveActivity.jpp: 2335 : ***************onPageFinished***********");
        Log.d("Solsatra", "GLLiveActivity.jpp: 2336 : ***************URL:" + url + " *********");
        Log.d("Solsatra", "GLLiveActivity.jpp: 2337 : ***************didLoadingFail:" + this.loadFailed + " *********");
        // The whole visibility step is skipped while the failure dialog is open.
        if (this.alertDialog == null) {
            if (this.loadFailed) {
                // 4 is View.INVISIBLE, which hides the error page behind the dialog.
                webView.setVisibility(4);
                LoginDialogClickListener loginDialogClickListener = new LoginDialogClickListener(this);
                try {
                    // The positive button carries the cancelLabels text and the negative button
                    // the okLabels text. LoginDialogClickListener tells them apart by button id,
                    // and LoginKeyListener consumes the search, camera and call keys.
                    this.alertDialog = new AlertDialog.Builder(this.activity).setTitle("Solsatra LIVE!").setPositiveButton(this.activity.getString(GLLiveActivity.cancelLabels[GLLiveActivity.languageIndex]), loginDialogClickListener).setNegativeButton(this.activity.getString(GLLiveActivity.okLabels[GLLiveActivity.languageIndex]), loginDialogClickListener).setMessage(this.activity.getString(GLLiveActivity.hintLabels[GLLiveActivity.languageIndex])).setOnCancelListener(new LoginDialogCancelListener(this)).setOnKeyListener(new LoginKeyListener(this)).show();
                }
                catch (Exception e) {
                    this.alertDialog = null;
                    e.printStackTrace();
                }
            } else {
                // 0 is View.VISIBLE.
                webView.setVisibility(0);
                this.loadFailed = false;
            }
        }
        this.dismissProgress();
        // autoLogin is cleared before these javascript: loads ask the page to pass its remember-me
        // flag and login fields to window.GLIVE. This runs after every finished load, failed ones
        // included.
        GLLiveActivity.autoLogin = false;
        webView.loadUrl("javascript:window.GLIVE.getAutoLogin(isRememberMe)");
        webView.loadUrl("javascript:window.GLIVE.getPassword(sPassword)");
        webView.loadUrl("javascript:window.GLIVE.getUserName(sUserName)");
        webView.loadUrl("javascript:window.GLIVE.getUserId(sUserId)");
        webView.loadUrl("javascript:window.GLIVE.getQuickLogin(sQuickLogin)");
        webView.loadUrl("javascript:window.GLIVE.getLoginPage(isOnLoginPage)");
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Log.d("Solsatra", "GLLiveActivity.jpp: 2416 : ***************onPageStarted***********");
        Log.d("Solsatra", "GLLiveActivity.jpp: 2417 : ***************URL:" + url + " *********");
        this.showProgress();
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Only flags the failure; the dialog waits for onPageFinished.
        this.loadFailed = true;
        Log.d("Solsatra", "GLLiveActivity.jpp: 2199 : ***************onReceivedError: " + errorCode + " (" + description + ")");
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error cancels the load instead of proceeding.
        sslErrorHandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.d("Solsatra", "GLLiveActivity.jpp: 2206 : ***************shouldOverrideUrlLoading***********");
        Log.d("Solsatra", "GLLiveActivity.jpp: 2207 : ***************URL:" + url + " *********");
        if (url.startsWith("buy:")) {
            // Uses the activity's progressDialog, the one MessageDialogTask dismisses through
            // GLLiveActivity.instance, and makes it non-cancelable so back cannot dismiss the
            // wait.
            if (this.activity.progressDialog == null) {
                try {
                    this.activity.progressDialog = new ProgressDialog(this.activity);
                    this.activity.progressDialog.setCanceledOnTouchOutside(false);
                    this.activity.progressDialog.setCancelable(false);
                    this.activity.progressDialog.setProgressStyle(0);
                    this.activity.progressDialog.setMessage(this.activity.getString(GLLiveActivity.retryLabels[GLLiveActivity.languageIndex]));
                    this.activity.progressDialog.setOnKeyListener(new BuyKeyListener(this));
                    this.activity.progressDialog.show();
                }
                catch (Exception e) {
                    this.activity.progressDialog = null;
                    e.printStackTrace();
                }
            }
            // Set even if the dialog failed to show; it keeps showProgress from adding a page
            // spinner until PopupDismissListener clears it.
            this.activity.inited = true;
            GLLiveActivity.buyItem(url.replace("buy:", ""), 0, "");
        } else if (url.startsWith("vnd.youtube:")) {
            this.activity.openVideo(url);
        } else if (url.startsWith("exit:")) {
            this.activity.confirmExit(false);
        } else if (url.startsWith("play:")) {
            String gameId = url.replace("play:", "");
            try {
                // Cuts the id at the first '?' (char 63), so "play:7?src=a" launches "7". With no
                // '?', indexOf returns -1, substring throws and the whole remainder is used.
                gameId = gameId.substring(0, gameId.indexOf(63));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            this.activity.launchGame(gameId);
        } else if (url.startsWith("link:")) {
            this.activity.openUrl(url.replace("link:", ""));
        } else if (url.startsWith("http://wapshop.solsatra.com")) {
            this.activity.openUrl(url);
        } else if (url.startsWith("user:") || url.startsWith("game:")) {
            // user: and game: links are swallowed
        } else if (url.startsWith("market://")) {
            this.activity.openUrl(url);
        } else if (url.startsWith("amzn://")) {
            this.activity.openUrl(url);
        } else if (url.startsWith("cstore://")) {
            this.activity.openUrl(url);
        } else {
            url.startsWith("skt:");
            // Anything unmatched, skt: included, loads in this same WebView.
            webView.loadUrl(url);
        }
        return true;
    }
}
