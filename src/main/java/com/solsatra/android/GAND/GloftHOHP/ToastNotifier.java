/*
 * Logs a message, then shows it as a short toast with the interstitial as its context; nothing is
 * shown until this Runnable is run.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.util.Log;
import android.widget.Toast;

final class ToastNotifier implements Runnable {
    final String message;
    final AdServerInterstitial interstitial;

    ToastNotifier(AdServerInterstitial adserverinterstitial, String s) {
        interstitial = adserverinterstitial;
        message = s;
    }

    public final void run() {
        Log.d("AdsLog", "AdServerInterstitial.jpp: 196 : +++++++++++ showToastNotification: " + message);
        Toast.makeText(interstitial, message, Toast.LENGTH_SHORT).show();
    }
}
