package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;

final class ShowPaymentDialogTask implements Runnable {
	String message;
	final GLOFTHelper inst;

	ShowPaymentDialogTask(GLOFTHelper inst) {
		this.inst = inst;
	}

	@Override
	public final void run() {
		try {
			// With exactly one detail, a user billing method equal to "wap_other" or ccBillingType
			// starts that purchase directly and skips the dialog. Any exception here is caught
			// below.
			if (InAppBilling.items.getItem(GLOFTHelper.contentId).getDetailCount() == 1) {
				if (this.inst.serverInfo.getBillingType().equals("wap_other")) {
					String itemId = GLOFTHelper.GetItemId();
					this.inst.startWapBilling();
					return;
				}
				if (this.inst.serverInfo.getBillingType().equals(this.inst.ccBillingType)) {
					String itemId = GLOFTHelper.GetItemId();
					this.inst.startCcBilling(GLOFTHelper.GetItemId());
					return;
				}
			}
			CustomizeDialog dialog = null;
			SUtils.getLManager();
			// A user payment type other than -1 selects dialog kind 0, and -1 selects kind 2.
			if (LManager.GetUserPaymentType() != -1){
				dialog = new CustomizeDialog(SUtils.getContext(), 0);
			}else{
				dialog = new CustomizeDialog(SUtils.getContext(), 2);	
			}

			// Cancelling is reported through PaymentCancelSender.
			dialog.setOnCancelListener(new PaymentCancelSender(this));
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

}
