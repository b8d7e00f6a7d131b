package com.solsatra.android.GAND.GloftHOHP;

import android.content.Intent;

final class TStoreLauncher implements Runnable {
    final String url;
    final InterstitialLinkHandler handler;

    TStoreLauncher(InterstitialLinkHandler interstitiallinkhandler, String s) {
        handler = interstitiallinkhandler;
        url = s;
    }

    /**
     * The "skt:" prefix is removed before the intent is built. A null intent leads to a toast
     * instead. The interstitial closes on both paths.
     */
    public final void run() {
        Intent intent = handler.interstitial.getTStoreIntent(url.replace("skt:", ""));
        if (intent != null)
            handler.interstitial.startActivity(intent);
        else
            handler.interstitial.showToastNotification("T store application not installed...");

        handler.interstitial.close();
    }
}
