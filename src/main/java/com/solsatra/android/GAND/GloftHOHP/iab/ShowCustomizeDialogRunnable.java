/*
 * Shows a CustomizeDialog from the SUtils context with a cancel listener that sends the cancel
 * bundle to the native side. Any exception while creating or showing the dialog is printed and not
 * rethrown.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

 final class ShowCustomizeDialogRunnable implements Runnable
{
    String pending;
    final InAppBillingActivity activity;

    ShowCustomizeDialogRunnable(InAppBillingActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        try
        {
            // A dialog must be shown on the UI thread, so this runnable has to be posted there.
            final CustomizeDialog customizeDialog = new CustomizeDialog(SUtils.getContext(), 1);
            customizeDialog.setOnCancelListener(new SendDataOnCancelListener(this));
            customizeDialog.show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
