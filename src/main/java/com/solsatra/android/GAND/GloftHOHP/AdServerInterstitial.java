/*
 * Shows the page named by the url extra in a web view that fills the screen, with page navigation
 * handled by InterstitialLinkHandler. Toasts and closing are posted to the UI thread, so other
 * threads can ask for them. getTStoreIntent builds a launch intent that sends the T store app to
 * one product's page.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * A full-screen ad page (an interstitial or a free cash offer) whose address comes in the "url" extra.
 * Back closes it.
 */
public class AdServerInterstitial extends Activity {
    WebView webView;
    ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new RelativeLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InterstitialLinkHandler(this));
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(container);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is taken on key up and returns true, so super.onKeyUp does not also handle it;
        // other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    void showToastNotification(String message) {
        // Posting to the UI thread lets callers on other threads raise a toast.
        runOnUiThread(new ToastNotifier(this, message));
    }

    void close() {
        // Closing is posted the same way, so it runs on the UI thread whichever thread asks.
        runOnUiThread(new InterstitialCloser(this));
    }

    /** The T store's intent to show the product, or null when the T store is not installed. */
    Intent getTStoreIntent(String productId) {
        // Null when that package has no launch intent, and then no extras are added.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
            intent.setAction("COLLAB_ACTION");
            // Sent as the bytes of PRODUCT_VIEW/id/0, for example PRODUCT_VIEW/P1/0 for id P1,
            // encoded with the platform's default charset.
            intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + productId + "/0").getBytes());
            intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
        }
        return intent;
    }
}
