/*
 * A click reports result 0 (bought) to the engine through sendNativeResult, for whichever item
 * GLOFTHelper holds as being bought at click time.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

/**
 * Reports result 0 (bought) for the item being bought.
 */
final class ConfirmDialogListener implements DialogInterface.OnClickListener
{
    final ShowDialogTask task;

    ConfirmDialogListener(ShowDialogTask task)
    {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        GLOFTHelper.sendNativeResult(GLOFTHelper.GetItemId(), 0);
    }
}
