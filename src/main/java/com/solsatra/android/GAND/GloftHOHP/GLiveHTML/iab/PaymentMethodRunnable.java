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
        // InAppBilling.selectedItem; WAP and web flows take no item. The literal "wap_other" also
        // goes to WAP billing, and an unmatched type does nothing.
        if (this.listener.helper.billingProfile.getBillingType().equals(this.listener.helper.smsBillingType)) {
            this.listener.helper.startSmsBilling(InAppBilling.selectedItem);
        } else if (this.listener.helper.billingProfile.getBillingType().equals(this.listener.helper.wapBillingType)) {
            this.listener.helper.startWapBilling();
        } else if (this.listener.helper.billingProfile.getBillingType().equals(this.listener.helper.ccBillingType)) {
            this.listener.helper.startCcBilling(InAppBilling.selectedItem);
        } else if (this.listener.helper.billingProfile.getBillingType().equals(this.listener.helper.carrierBillingType)) {
            this.listener.helper.startCarrierBilling(InAppBilling.selectedItem);
        } else if (this.listener.helper.billingProfile.getBillingType().equals(this.listener.helper.webBillingType)) {
            this.listener.helper.startWebBilling();
        } else if (this.listener.helper.billingProfile.getBillingType().equals("wap_other")) {
            this.listener.helper.startWapBilling();
        }
    }
}
