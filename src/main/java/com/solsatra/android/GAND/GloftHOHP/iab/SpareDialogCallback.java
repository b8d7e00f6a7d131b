package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

/**
 * Ends the dialog's item as bought: records it, forgets the pending purchase, reports result 0.
 */
final class SpareDialogCallback implements DialogInterface.OnClickListener
{
    final ShowDialogTask task;

    SpareDialogCallback(ShowDialogTask task)
    {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        InAppBilling.saveLastItem(7);
        InAppBilling.clear();
        GLOFTHelper.sendNativeResult(task.itemId, 0);
    }
}
