package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class ServerCheckTask implements Runnable {
	final CustomizeDialog dialog;

	ServerCheckTask(CustomizeDialog inst) {
		this.dialog = inst;
	}

	@Override
	public final void run() {
		// "wap_other" is checked first and wins when both methods are offered. If neither is
		// offered, nothing starts.
		if (GLOFTHelper.getServerInfo().hasBillingMethod("wap_other")) {
			GLOFTHelper helper = GLOFTHelper.GetInstance();
			GLOFTHelper.GetItemId();
			helper.startWapPurchase();
		} else if (GLOFTHelper.getServerInfo().hasBillingMethod(this.dialog.ccBillId)) {
			GLOFTHelper helper = GLOFTHelper.GetInstance();
			GLOFTHelper.GetItemId();
			helper.startMethodPurchase();
		}

	}

}
