/*
 * On a retry click, spawns a thread running ShowCustomizeDialogTask, which posts the customize
 * dialog back to the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;

final class PaymentRetryClickListener implements DialogInterface.OnClickListener {
    final GLOFTHelper helper;
    
    PaymentRetryClickListener(final GLOFTHelper helper) {
        super();
        this.helper = helper;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // A new thread is started per click, and the dialog is shown later on the UI thread.
        new Thread(new ShowCustomizeDialogTask(this)).start();
    }
}
