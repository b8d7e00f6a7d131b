/*
 * Restarts billing for the current item according to the helper's billing profile type.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

final class PurchaseRetryTask implements Runnable {
	
	final PurchaseRetryClickListener listener; 

	PurchaseRetryTask(PurchaseRetryClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
			// Six types are checked in order. WAP, web and the literal "wap_other" all start WAP
			// billing, SMS and hybrid receive GetItemId(), and an unmatched type does nothing.
			if (listener.helper.billingProfile.getBillingType().equals(listener.helper.billingTypeSms))
				listener.helper.processSmsTransaction(GLOFTHelper.GetItemId());
			else if (listener.helper.billingProfile.getBillingType().equals(listener.helper.billingTypeWap))
				listener.helper.startWapBilling();
			else if (listener.helper.billingProfile.getBillingType().equals(listener.helper.billingTypeCc))
				listener.helper.startCreditCardBilling();
			else if (listener.helper.billingProfile.getBillingType().equals(listener.helper.billingTypeHybrid))
				listener.helper.startHybridBilling(GLOFTHelper.GetItemId());
			else if (listener.helper.billingProfile.getBillingType().equals(listener.helper.billingTypeWeb))
				listener.helper.startWapBilling();
			else if (listener.helper.billingProfile.getBillingType().equals("wap_other"))
				listener.helper.startWapBilling();
	}
}
