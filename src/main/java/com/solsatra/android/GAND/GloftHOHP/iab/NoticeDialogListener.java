package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

/**
 * Reports result 1 (cancelled or failed) for the item being bought.
 */
final class NoticeDialogListener implements DialogInterface.OnClickListener
{
    final ShowDialogTask task;

    NoticeDialogListener(ShowDialogTask task)
    {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        GLOFTHelper.sendNativeResult(GLOFTHelper.GetItemId(), 1);
    }
}
