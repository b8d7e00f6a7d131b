/*
 * A click reports result 2 (billing failed) to the engine through sendNativeResult, for whichever
 * item GLOFTHelper holds as being bought when clicked.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

/**
 * Reports result 2 (billing failed) for the item being bought.
 */
final class ErrorDialogListener implements DialogInterface.OnClickListener
{
    final ShowDialogTask task;

    ErrorDialogListener(ShowDialogTask task)
    {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        GLOFTHelper.sendNativeResult(GLOFTHelper.GetItemId(), 2);
    }
}
