/*
 * Starts the transaction for the current item using the first billing method the server info
 * reports as available. Before that it selects the item, and it prepares a transaction when the
 * prepare flag is "1".
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

final class PurchaseDispatchRunnable implements Runnable
{
    final CustomizeDialog dialog;

    PurchaseDispatchRunnable(CustomizeDialog customizeDialog)
    {
        this.dialog = customizeDialog;
    }

    public final void run()
    {
        GLOFTHelper.getServerInfo().selectItem(GLOFTHelper.GetItemId());
        // The flag is compared as the string "1"; any other value skips preparation.
        if (GLOFTHelper.getServerInfo().getPrepareFlag().equals("1"))
            GLOFTHelper.GetInstance().prepareTransaction();
        // Checked in a fixed order: the no-terms alt id (BOKU), then the terms alt id (SMS), then
        // the terms id (SMS or HTTP), then the no-terms id (WAP), then the terms extra id (BOKU).
        if (GLOFTHelper.getServerInfo().isBillingAvailable(this.dialog.phoneBillNoTermsAltId))
        {
            GLOFTHelper.ProcessTransactionBOKU(GLOFTHelper.GetItemId());
        }
        else
        {
            if (!GLOFTHelper.getServerInfo().isBillingAvailable(this.dialog.phoneBillTermsAltId))
            {
                if (!GLOFTHelper.getServerInfo().isBillingAvailable(this.dialog.phoneBillTermsId))
                {
                    if (!GLOFTHelper.getServerInfo().isBillingAvailable(this.dialog.phoneBillNoTermsId))
                    {
                        // If none of the five ids is available, nothing is started.
                        if (GLOFTHelper.getServerInfo().isBillingAvailable(this.dialog.phoneBillTermsExtraId)) {
                            GLOFTHelper.GetInstance();
                            GLOFTHelper.ProcessTransactionBOKU(GLOFTHelper.GetItemId());
                        }
                    }
                    else
                    {
                        GLOFTHelper helper = GLOFTHelper.GetInstance();
                        GLOFTHelper.GetItemId();
                        // WAP billing is started on the helper instance without passing an item
                        // id.
                        helper.startWapBilling();
                    }
                }
                else if (GLOFTHelper.getServerInfo().getItemAttribute(GLOFTHelper.GetItemId(), InAppBilling.getString(0, 89)).equals(InAppBilling.getString(0, 57)))
                {
                    // Under the terms id, an item attribute that matches the string-table value
                    // selects SMS.
                    GLOFTHelper.GetInstance().processSmsTransaction(GLOFTHelper.GetItemId());
                }
                else
                {
                    // Any other attribute value uses the HTTP transaction.
                    GLOFTHelper.GetInstance().processHttpTransaction(GLOFTHelper.GetItemId());
                }
            }
            else
            {
                // The terms alt id always uses SMS.
                GLOFTHelper.GetInstance().processSmsTransaction(GLOFTHelper.GetItemId());
            }
        }
    }
}
