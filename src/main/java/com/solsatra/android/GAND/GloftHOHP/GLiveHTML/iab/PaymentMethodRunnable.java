package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class PaymentMethodRunnable implements Runnable {
    final PaymentMethodClickListener listener;
    
    PaymentMethodRunnable(final PaymentMethodClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        // The first matching billing type wins. SMS, card and carrier flows take
        // GLOFTHelper.GetItemId(); WAP and web flows take no item. The literal "wap_other" also
        // goes to WAP billing, and an unmatched type does nothing.
        if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.smsBillingType)) {
            this.listener.helper.startSmsBilling(GLOFTHelper.GetItemId());
        } else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.wapBillingType)) {
            this.listener.helper.startWapBilling();
        } else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.ccBillingType)) {
            this.listener.helper.startCcBilling(GLOFTHelper.GetItemId());
        } else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.carrierBillingType)) {
            this.listener.helper.startCarrierBilling(GLOFTHelper.GetItemId());
        } else if (this.listener.helper.serverInfo.getBillingType().equals(this.listener.helper.webBillingType)) {
            this.listener.helper.startWapBilling();
        } else if (this.listener.helper.serverInfo.getBillingType().equals("wap_other")) {
            this.listener.helper.startWapBilling();
        }
    }
}
