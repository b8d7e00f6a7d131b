/*
 * A click handler for a ShowDialogTask's dialog that passes the task's item id and result 3 to
 * native code through GLOFTHelper.sendNativeResult.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

/**
 * Reports result 3 (pending) for the dialog's item.
 */
final class PendingDialogListener implements DialogInterface.OnClickListener
{
    final ShowDialogTask task;

    PendingDialogListener(ShowDialogTask task)
    {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        GLOFTHelper.sendNativeResult(task.itemId, 3);
    }
}
