/*
 * Watches the ad web view: onPageFinished reports the result of a house ad load back to the
 * waiting AdRequestTask, onReceivedError records failures, and shouldOverrideUrlLoading routes
 * each clicked link by its prefix. hadError carries state between callbacks: an error or a failed
 * redirect sets it, and the next page finish reads it and then resets it.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class AdWebViewClient extends WebViewClient {
    // This is intended to check whether the request failed or not
    // i.e. it has an error
    boolean hadError = false;
    final AdServer server;

    private AdWebViewClient(AdServer adServer) {
        server = adServer;
    }

    /**
     * The byte parameter is ignored; this constructor only delegates.
     */
    AdWebViewClient(AdServer adServer, byte unused) {
        this(adServer);
    }

    public final void onPageFinished(WebView view, String url) {

        // The result is written only during the loading phase that loadHouseAd sets.
        if (server.currentAdType == "SOLSATRA_LOADING") {
            if (hadError) {
                server.adLoaded = false;
            } else {
                server.adLoaded = true;
            }

            try {
                // Wakes the sleeping request thread so loadHouseAd checks adLoaded at once;
                // failures are ignored.
                server.requestThread.interrupt();
            } catch (Exception e) {
            }
        }
        // Reset after each finish so an error affects only the page it happened on.
        hadError = false;
    }

    public final void onReceivedError(WebView view, int errorCode,
                                      String description, String failingUrl) {
        hadError = true;

        // The view is hidden only once a house ad is on display; during loading the error is just
        // recorded for onPageFinished.
        if (server.currentAdType == "SOLSATRA") {
            view.setVisibility(android.view.View.GONE);
        }

        Log.d("AdsLog", "AdServer.jpp: 1490 : **********************|| adWebViewClient onReceivedError: ||**********************" + description);

    }

    /**
     * Returns true for every URL, so the web view never navigates on its own; redir links are
     * loaded into it explicitly.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("AdsLog", "AdServer.jpp: 1496 : ++++++++++++++++ shouldOverrideUrlLoading: " + url);
        try {
            // The rest of the URL goes to the game, e.g. "goto:shop" passes "shop".
            if (url.startsWith("goto:")) { // redirect game to page
                Game.instance.redirectWelcome(url.replace("goto:", ""));
            } else if (url.startsWith("skt:")) {
                Log.d("AdsLog", "AdServer.jpp: 1505 : ++++++++++++++++ SKT URL DETECTED, TRYING TO REDIRECT: " + url);
                // The id after "skt:" goes into a PRODUCT_VIEW/<id>/0 URI passed as bytes to the
                // app with this package; if the app is missing, a toast is shown instead.
                Intent i = server.context.getPackageManager().getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
                url = url.replace("skt:", "");
                if (i != null) {
                    Log.d("AdsLog", "AdServer.jpp: 1512 : ++++++++++++++++ LAUNCH INTENT NOT NULL... TRYING TO START T-STORE ACTIVITY...");

                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
                    i.setAction("COLLAB_ACTION");
                    String tStoreUri = "PRODUCT_VIEW/" + url + "/0";
                    i.putExtra("com.skt.skaf.COL.URI", tStoreUri.getBytes());
                    i.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
                    server.context.startActivity(i);
                } else {
                    Log.d("AdsLog", "AdServer.jpp: 1524 : ++++++++++++++++ LAUNCH INTENT NULL... T-STORE APP IS NOT INSTALLED ON DEVICE... PLEASE CHECK...");
                    Toast.makeText(server.context, "T store not found...", Toast.LENGTH_SHORT).show();
                }

            } else if (url.contains("ads.example/redir/")) {
                view.loadUrl(url);
            } else {// open the link externally
                // The "link:" prefix is stripped; any other URL is opened unchanged.
                if (url.startsWith("link:")) {
                    url = url.replace("link:", "");
                    server.context.startActivity(createViewIntent(url));
                } else {
                    server.context.startActivity(createViewIntent(url));
                }
            }
        } catch (Exception e) {
            Log.d("AdsLog", "AdServer.jpp: 1542 : Exception occured: " + e.getMessage());
            e.printStackTrace();
            // A failed redirect sets hadError, so the next onPageFinished during loading reports
            // adLoaded false.
            hadError = true;
        }
        return true;
    }

    /**
     * With a null component and CATEGORY_BROWSABLE, the system picks the app that handles the URL.
     */
    private static Intent createViewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        return intent;
    }

}
