package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

/**
 * Gives up the dialog's item: reports result 1 for it.
 */
final class SpareDialogListener implements DialogInterface.OnClickListener
{
    final ShowDialogTask task;

    SpareDialogListener(ShowDialogTask task)
    {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        GLOFTHelper.sendNativeResult(task.itemId, 1);
    }
}
