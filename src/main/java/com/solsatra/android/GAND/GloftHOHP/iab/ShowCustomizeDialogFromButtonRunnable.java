/*
 * Shows a CustomizeDialog built from the SUtils context. Its cancel listener reports the
 * cancellation to the native side, and any exception thrown while building or showing the dialog
 * is printed rather than thrown.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

final class ShowCustomizeDialogFromButtonRunnable implements Runnable
{
    String pending;
    final ButtonClickListener owner;

    ShowCustomizeDialogFromButtonRunnable(ButtonClickListener owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        try
        {
            // The second constructor argument is fixed at 1.
            final CustomizeDialog customizeDialog = new CustomizeDialog(SUtils.getContext(), 1);
            // The listener must be attached before show so that a cancel right away is still
            // reported.
            customizeDialog.setOnCancelListener(new SendDataOnDialogCancelListener(this));
            customizeDialog.show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
