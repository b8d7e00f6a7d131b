/*
 * Replaces the activity's web view with a freshly configured one and loads the current URL into
 * it. It creates views, so it must run on the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.webkit.WebView;
import android.widget.RelativeLayout;

final class WebViewSetup
    implements Runnable
{
    final GLLiveActivity activity;

    WebViewSetup(GLLiveActivity paramGLLiveActivity)
    {
        this.activity = paramGLLiveActivity;
    }

    @Override
    public final void run()
    {
        // Any previous web view is detached, destroyed and dropped first, so only the new instance
        // is left in the container. A failed removal is ignored, and destroy still runs.
        if (this.activity.webView != null)
        {
            try
            {
                this.activity.webContainer.removeView(this.activity.webView);
            }
            catch (Exception localException)
            {
            }
            this.activity.webView.destroy();
            this.activity.webView = null;
            System.gc();
        }
        this.activity.webView = new WebView(this.activity);
        this.activity.webView.setVerticalScrollBarEnabled(false);
        this.activity.webView.setHorizontalScrollBarEnabled(false);
        this.activity.webView.setFocusable(true);
        // The activity's popupState serves as the WebViewClient and is later asked to show
        // progress once loading starts.
        this.activity.webView.setWebViewClient(this.activity.popupState);
        // Page scripts reach the interface object under the name GLIVE.
        this.activity.webView.addJavascriptInterface(new GLLiveActivity$GLiveJavascriptInterface(this.activity, (byte) 0), "GLIVE");
        this.activity.webView.setWebChromeClient(new WebChromeHandler(this));
        this.activity.webView.setBackgroundResource(2130837554);
        this.activity.webView.setVisibility(4);
        this.activity.webView.getSettings().setJavaScriptEnabled(true);
        this.activity.webView.getSettings().setSavePassword(false);
        this.activity.webView.getSettings().setAppCacheEnabled(false);
        // Cache mode 2 is LOAD_NO_CACHE. Together with the app cache being off and the cache being
        // cleared, this makes pages load from the network instead of from cache.
        this.activity.webView.getSettings().setCacheMode(2);
        this.activity.webView.clearCache(true);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // The view fills the container (-1 is MATCH_PARENT) and is centred in it (rule 13).
        localLayoutParams.addRule(13);
        this.activity.webContainer.addView(this.activity.webView, localLayoutParams);
        this.activity.webView.loadUrl(GLLiveActivity.currentUrl);
        this.activity.popupState.showProgress();
    }
}
