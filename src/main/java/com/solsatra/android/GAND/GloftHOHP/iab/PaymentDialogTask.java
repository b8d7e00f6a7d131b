/*
 * Chooses how to start a payment for the current item. If the catalog item has exactly one entry
 * and the profile's billing type is WAP or matches helper.billingTypeCc, it calls that billing
 * start at once. Otherwise it shows a CustomizeDialog whose mode depends on the saved user payment
 * type, with PaymentDialogCancelListener reporting a cancel.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;

final class PaymentDialogTask implements Runnable {
    final GLOFTHelper helper;

    String label;

    PaymentDialogTask(GLOFTHelper helper) {
        this.helper = helper;
    }

    public final void run() {
        try {
            // with a single entry, go straight to the configured billing type
            if (InAppBilling.productStore.getItem(GLOFTHelper.GetItemId()).getEntryCount() == 1) {
                if (helper.billingProfile.getBillingType().equals("wap_other")) {
                    helper.startWapBilling();
                    return;
                }

                // Reached only when the type is not WAP, so WAP is tried first.
                if (helper.billingProfile.getBillingType().equals(helper.billingTypeCc)) {
                    helper.startCreditCardBilling();
                    return;
                }
            }

            SUtils.getLManager();
            CustomizeDialog mCustomizeDialog;

            // Mode 0 when GetUserPaymentType returns anything but -1, mode 2 when it returns -1.
            // This path also serves items with several entries and single-entry items whose type
            // matches neither check.
            if (LManager.GetUserPaymentType() != -1) {
                mCustomizeDialog = new CustomizeDialog(SUtils.getContext(), 0);
            } else {
                mCustomizeDialog = new CustomizeDialog(SUtils.getContext(), 2);
            }

            mCustomizeDialog.setOnCancelListener(new PaymentDialogCancelListener(this));
            mCustomizeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
