package com.solsatra.android.GAND.GloftHOHP;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The welcome page's links: "goto:" sends the game to a page and closes the welcome screen, "link:"
 * follows the redirect in the background and opens the target outside the game, others load in place.
 */
final class LinkHandler extends WebViewClient {
    final SplashScreenActivity activity;

    LinkHandler(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        new MakeVisibleRunnable(activity).run();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d("AppLog", "SplashScreenActivity: page error " + description + " at " + failingUrl);
        activity.dismiss();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("goto:")) {
            Game.instance.redirectWelcome(url.replace("goto:", ""));
            activity.dismiss();
        } else if (url.startsWith("link:")) {
            new Thread(new LinkResolver(this, url.replace("link:", ""))).start();
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    void openLink(String url) {
        try {
            activity.host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.d("AppLog", "SplashScreenActivity: could not open " + url + ": " + e);
        }
    }
}
