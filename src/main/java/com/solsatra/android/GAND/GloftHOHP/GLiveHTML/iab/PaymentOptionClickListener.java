/*
 * Starts billing for the chosen payment option on a new thread per click. PaymentOptionRunnable
 * reaches the helper through this listener.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;

final class PaymentOptionClickListener implements DialogInterface.OnClickListener {
    final GLOFTHelper helper;
    
    PaymentOptionClickListener(final GLOFTHelper helper) {
        super();
        this.helper = helper;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The network and billing calls run off the UI thread, and a second click starts a second
        // thread.
        new Thread(new PaymentOptionRunnable(this)).start();
    }
}
