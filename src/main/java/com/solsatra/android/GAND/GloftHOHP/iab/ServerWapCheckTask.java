/*
 * Starts billing according to what the server reports as available. WAP billing is tried first,
 * then the owner dialog's credit card billing id; if neither is available it does nothing.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

final class ServerWapCheckTask implements Runnable {
    final CustomizeDialog owner;

    ServerWapCheckTask(CustomizeDialog dialog) {
        owner = dialog;
    }

    public final void run() {
        if (GLOFTHelper.getServerInfo().isBillingAvailable("wap_other"))
        {
            GLOFTHelper helper = GLOFTHelper.GetInstance();
            GLOFTHelper.GetItemId();
            helper.startWapBilling();
            return;
        }
        // Reached only when WAP is unavailable, so WAP wins when the server offers both.
        if (GLOFTHelper.getServerInfo().isBillingAvailable(owner.creditCardBillingId))
        {
            GLOFTHelper helper = GLOFTHelper.GetInstance();
            GLOFTHelper.GetItemId();
            helper.startCreditCardBilling();
            return;
        } else
        {
            return;
        }
    }
}
