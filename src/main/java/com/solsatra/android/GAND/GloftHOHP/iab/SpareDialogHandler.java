/*
 * A click handler for a ShowDialogTask's dialog that, whichever button it is attached to, hands
 * the task's item id to its helper's startTransaction.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

/**
 * Starts buying the dialog's item again.
 */
final class SpareDialogHandler implements DialogInterface.OnClickListener
{
    final ShowDialogTask task;

    SpareDialogHandler(ShowDialogTask task)
    {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        task.helper.startTransaction(task.itemId);
    }
}
