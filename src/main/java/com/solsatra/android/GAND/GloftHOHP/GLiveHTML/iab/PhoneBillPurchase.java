package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

/**
 * Phone bill from the payment choice: starts the flow of the billing type the server chose for
 * the item. A type this tree does not know starts nothing.
 */
final class PhoneBillPurchase implements Runnable
{
	final CustomizeDialog dialog;

	PhoneBillPurchase(CustomizeDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void run()
	{
		GLOFTHelper.getServerInfo().selectItem(GLOFTHelper.GetItemId());
		String billingType = GLOFTHelper.getServerInfo().getBillingType();
		GLOFTHelper helper = GLOFTHelper.GetInstance();
		if (billingType.equals(this.dialog.bokuBillId))
			GLOFTHelper.ProcessTransactionBOKU(GLOFTHelper.GetItemId());
		else if (billingType.equals(this.dialog.smsBillId))
			helper.startSmsBilling(GLOFTHelper.GetItemId());
		else if (billingType.equals(this.dialog.carrierBillId))
			helper.startCarrierBilling(GLOFTHelper.GetItemId());
		else if (billingType.equals(this.dialog.wapBillId) || billingType.equals(this.dialog.httpBillId))
			helper.startWapBilling();
		else if (billingType.equals(this.dialog.phoneBillId))
			helper.startPhoneBilling(GLOFTHelper.GetItemId());
	}
}
