/*
 * Starts billing for the chosen payment method off the UI thread: each click spawns a new thread
 * running PaymentMethodRunnable, which reads helper through this listener.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;

final class PaymentMethodClickListener implements DialogInterface.OnClickListener {
    final GLOFTHelper helper;
    
    PaymentMethodClickListener(final GLOFTHelper helper) {
        super();
        this.helper = helper;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // A fresh thread is created on every click, so repeated clicks can run billing more than
        // once.
        new Thread(new PaymentMethodRunnable(this)).start();
    }
}
