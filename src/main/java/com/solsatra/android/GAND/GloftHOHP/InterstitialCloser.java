/*
 * Destroys the interstitial's web view, clears its container and ignores any failure, then
 * requests garbage collection and calls finish on the interstitial.
 */
package com.solsatra.android.GAND.GloftHOHP;

final class InterstitialCloser implements Runnable {
    final AdServerInterstitial interstitial;

    InterstitialCloser(AdServerInterstitial adserverinterstitial) {
        interstitial = adserverinterstitial;
    }

    public final void run() {
        try {
            interstitial.webView.destroy();
            interstitial.webView = null;
            interstitial.container.removeAllViews();
        } catch (Exception e){}

        System.gc();

        interstitial.finish();
    }
}
