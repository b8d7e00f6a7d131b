/*
 * Dispatches one payment option to a billing flow by comparing the server's billing type with the
 * helper's type strings, in a fixed order.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class PaymentOptionRunnable implements Runnable {
    final PaymentOptionClickListener listener;
    
    PaymentOptionRunnable(final PaymentOptionClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        // First match wins, in the order SMS, card, carrier, WAP. The SMS, card and carrier flows
        // receive GLOFTHelper.GetItemId(), and WAP receives no item. Any other type, including the
        // web billing type, starts nothing. If two helper type strings were equal, the earlier
        // branch would take the match.
        if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.smsBillingType)) {
            this.listener.helper.startSmsBilling(GLOFTHelper.GetItemId());
        } else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.ccBillingType)) {
            this.listener.helper.startCcBilling(GLOFTHelper.GetItemId());
        } else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.carrierBillingType)) {
            this.listener.helper.startCarrierBilling(GLOFTHelper.GetItemId());
        } else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.wapBillingType)) {
            this.listener.helper.startWapBilling();
        }
    }
}
