/*
 * Starts a purchase for GLOFTHelper's current item after checking server billing availability in
 * order. WAP billing starts when "wap_other" is available, otherwise startCcBilling when the
 * dialog's ccBillId is available; if neither is, nothing starts.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class ServerCheckTask implements Runnable {
	final CustomizeDialog dialog;

	ServerCheckTask(CustomizeDialog inst) {
		this.dialog = inst;
	}

	@Override
	public final void run() {
		if (GLOFTHelper.getServerInfo().isBillingAvailable("wap_other")) {
			GLOFTHelper helper = GLOFTHelper.GetInstance();
			GLOFTHelper.GetItemId();
			helper.startWapBilling();
		} else if (GLOFTHelper.getServerInfo().isBillingAvailable(this.dialog.ccBillId)) {
			GLOFTHelper helper = GLOFTHelper.GetInstance();
			GLOFTHelper.GetItemId();
			helper.startCcBilling(GLOFTHelper.GetItemId());
		}

	}

}
