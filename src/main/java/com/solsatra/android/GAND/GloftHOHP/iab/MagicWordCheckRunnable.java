/*
 * Looks for the end of a web payment page: it finds the WebView, and once the page text or URL
 * shows a result it shows the purchase dialog a single time.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.util.Log;
import android.webkit.WebView;

 final class MagicWordCheckRunnable implements Runnable
{
    final InAppBillingActivity activity;

    MagicWordCheckRunnable(InAppBillingActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        this.activity.webView = (WebView)this.activity.findViewById(2131558604);
        final String s = this.activity.webView.getUrl();
        // A hit is either a nonzero match count for magicWord or a URL with one of the result
        // markers after its first character; magicWordFound blocks a second dialog on later runs.
        if ((this.activity.webView.findAll(this.activity.magicWord) != 0 || s != null && (s.indexOf("result=successful&id=") > 0 || s.indexOf("&error=") > 0 || s.indexOf("?error=") > 0)) && !this.activity.magicWordFound)
        {
            Log.d("IABLog", "InAppBillingActivity.jpp: 2410 : MAGIC_WORD found");
            this.activity.waitingForMagic = false;
            this.activity.magicWordFound = true;
            this.activity.webView.clearHistory();
            this.activity.mPurchaseDialog.create().show();
            Log.d("IABLog", "InAppBillingActivity.jpp: 2427 : mPurchaseDialog shown");
        }
    }
}
