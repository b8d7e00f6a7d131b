/*
 * Turns a finished validation into a result callback on the owning AModelActivity. The constructor
 * stores the activity and device and clears success. onValidationHandled, reached through
 * ValidationListener, then reports the stored success flag. With it goes an XPlayer error value
 * chosen by requestType.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.Config;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AModel;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AModelActivity;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.ValidationListener;

@SuppressWarnings("MagicConstant")
public final class BillingModel extends AModel implements Config, ValidationListener {

	public BillingModel(AModelActivity s, Device dev) {
		this.success = false;
		this.device = dev;
		this.modelActivity = s;
	}

	/**
	 * Does nothing unless a request exists and reports itself complete. requestType picks the
	 * callback. Type 1 reports XPlayer's last error message id, and types 3 to 8 report the last
	 * error code instead. Any other type, such as 2, sends no callback but still resets success.
	 */
	@Override
	public final void onValidationHandled() {
		Log.d("AppStudio", "Model.jpp: 47 : Model onValidationHandled");
		if (this.request != null && this.request.isComplete()) {
			Log.d("AppStudio", "Model.jpp: 52 : onValidationHandled INSIDE CONDITION");
			switch (this.requestType) {
				case 1:
					Log.d("AppStudio", "Model.jpp: 57 : PURCHASE_HTTP");
					this.modelActivity.onPurchaseResult(this.success, XPlayer.getLastErrorMessageId());
					break;
				case 3:
					Log.d("AppStudio", "Model.jpp: 61 : onValidationHandled Login");
					this.modelActivity.onLoginResult(this.success, XPlayer.getLastErrorCode());
					break;
				case 4:
					Log.d("AppStudio", "Model.jpp: 65 : onValidationHandled UserBill");
					this.modelActivity.onUserBillResult(this.success, XPlayer.getLastErrorCode());
					break;
				case 8: {
					Log.d("AppStudio", "Model.jpp: 73 : onValidationHandled Add Card Bill");
					this.modelActivity.onAddCardBillResult(this.success, XPlayer.getLastErrorCode());
					break;
				}
				case 5: {
					Log.d("AppStudio", "Model.jpp: 69 : onValidationHandled New UserBill");
					this.modelActivity.onNewUserBillResult(this.success, XPlayer.getLastErrorCode());
					break;
				}
				case 6: {
					Log.d("AppStudio", "Model.jpp: 77 : onValidationHandled SingleBill");
					this.modelActivity.onSingleBillResult(this.success, XPlayer.getLastErrorCode());
					break;
				}
				case 7: {
					Log.d("AppStudio", "Model.jpp: 81 : onValidationHandled Forgot Password");
					this.modelActivity.onForgotPasswordResult(this.success, XPlayer.getLastErrorCode());
					break;
				}
			}

			// Cleared after each handled completion, still inside the completion check, so the
			// next request starts from false unless something sets it again before its own
			// completion.
			this.success = false;
		}

	}
}
