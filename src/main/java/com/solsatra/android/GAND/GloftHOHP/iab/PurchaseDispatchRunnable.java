package com.solsatra.android.GAND.GloftHOHP.iab;

/**
 * Runs the transaction for the selected item, choosing the path by the billing type the server
 * info reports.
 */
final class PurchaseDispatchRunnable implements Runnable
{
    final CustomizeDialog dialog;

    PurchaseDispatchRunnable(CustomizeDialog customizeDialog)
    {
        this.dialog = customizeDialog;
    }

    public final void run()
    {
        // The item is selected before any flag or billing type is read, and prepareTransaction
        // runs only when the flag is exactly "1".
        GLOFTHelper.getServerInfo().selectItem(GLOFTHelper.GetItemId());
        if (GLOFTHelper.getServerInfo().getPrepareFlag().equals("1"))
            GLOFTHelper.GetInstance().prepareTransaction();
        // Billing ids are tested in a fixed order: boku, sms, http, wap, then bokuAlt. The first
        // match wins, and no match does nothing.
        if (GLOFTHelper.getServerInfo().isBillingType(this.dialog.bokuBillingId))
        {
            GLOFTHelper.GetInstance().processBokuTransaction(GLOFTHelper.GetItemId());
        }
        else
        {
            if (!GLOFTHelper.getServerInfo().isBillingType(this.dialog.smsBillingId))
            {
                if (!GLOFTHelper.getServerInfo().isBillingType(this.dialog.httpBillingId))
                {
                    if (!GLOFTHelper.getServerInfo().isBillingType(this.dialog.wapBillingId))
                    {
                        if (GLOFTHelper.getServerInfo().isBillingType(this.dialog.bokuAltBillingId)) {
                            GLOFTHelper.GetInstance();
                            GLOFTHelper.ProcessTransactionBOKU(GLOFTHelper.GetItemId());
                        }
                    }
                    else
                    {
                        GLOFTHelper helper = GLOFTHelper.GetInstance();
                        GLOFTHelper.GetItemId();
                        helper.processWapTransaction();
                    }
                }
                else if (GLOFTHelper.getServerInfo().getItemValue(GLOFTHelper.GetItemId(), InAppBilling.text(0, 89)).equals(InAppBilling.text(0, 57)))
                {
                    // For the http billing type, an item value that matches these keys sends the
                    // purchase through sms instead.
                    GLOFTHelper.GetInstance().processSmsTransaction(GLOFTHelper.GetItemId());
                }
                else
                {
                    GLOFTHelper.GetInstance().processHttpTransaction(GLOFTHelper.GetItemId());
                }
            }
            else
            {
                GLOFTHelper.GetInstance().processSmsTransaction(GLOFTHelper.GetItemId());
            }
        }
    }
}
