/*
 * Restarts WAP billing directly in the click handler, without a background thread, whichever
 * button was pressed.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;

final class RetryPurchaseClickListener implements DialogInterface.OnClickListener {
    final GLOFTHelper helper;
    
    RetryPurchaseClickListener(final GLOFTHelper helper) {
        super();
        this.helper = helper;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        GLOFTHelper.GetItemId();
        // The helper's WAP flow takes no item argument, so the value from GetItemId() on the line
        // above is not passed on.
        this.helper.startWapBilling();
    }
}
