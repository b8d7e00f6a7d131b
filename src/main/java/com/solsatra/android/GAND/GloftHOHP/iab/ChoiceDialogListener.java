/*
 * A click on any item of the choice dialog reports result 0 (bought) for the item id kept in its
 * ShowDialogTask.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

/**
 * Reports result 0 for the dialog's item.
 */
final class ChoiceDialogListener implements DialogInterface.OnClickListener
{
    final ShowDialogTask task;

    ChoiceDialogListener(ShowDialogTask task)
    {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        GLOFTHelper.sendNativeResult(task.itemId, 0);
    }
}
