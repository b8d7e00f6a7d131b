package com.solsatra.android.GAND.GloftHOHP;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Routes the links of an interstitial page: "skt:" opens the product in the T store, any other link
 * opens outside; each closes the interstitial.
 */
final class InterstitialLinkHandler extends WebViewClient {
    final AdServerInterstitial interstitial;

    InterstitialLinkHandler(AdServerInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("AdsLog", "AdServerInterstitial: shouldOverrideUrlLoading: " + url);
        if (url.startsWith("skt:")) {
            interstitial.runOnUiThread(new TStoreLauncher(this, url));
            return true;
        }
        try {
            interstitial.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("link:", ""))));
        } catch (Exception e) {
            Log.d("AdsLog", "AdServerInterstitial: could not open " + url + ": " + e);
        }
        interstitial.close();
        return true;
    }
}
