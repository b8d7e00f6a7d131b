/*
 * Starts the billing flow that matches the helper's billing profile, on the thread
 * DispatchClickListener creates.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

final class DispatchTask implements Runnable {
	
	final DispatchClickListener listener;

	DispatchTask(DispatchClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
			// Types are compared in order: SMS, credit card, hybrid, WAP. SMS and hybrid receive
			// the current item id, and a type matching none of the four does nothing.
			if (listener.helper.billingProfile.getBillingType().equals(listener.helper.billingTypeSms))
				listener.helper.processSmsTransaction(GLOFTHelper.GetItemId());
			else if (listener.helper.billingProfile.getBillingType().equals(listener.helper.billingTypeCc))
				listener.helper.startCreditCardBilling();
			else if (listener.helper.billingProfile.getBillingType().equals(listener.helper.billingTypeHybrid))
				listener.helper.startHybridBilling(GLOFTHelper.GetItemId());
			else if (listener.helper.billingProfile.getBillingType().equals(listener.helper.billingTypeWap))
				listener.helper.startWapBilling();
	}
}
