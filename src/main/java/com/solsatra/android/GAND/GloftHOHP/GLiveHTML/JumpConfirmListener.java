/*
 * Handles the buttons of a confirmation dialog about jumping to a game. The positive button (-1)
 * posts JumpToGameRunnable to the UI thread, and the negative button (-2) dismisses the dialog.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.DialogInterface;

final class JumpConfirmListener
    implements DialogInterface.OnClickListener
{
    final GLLiveActivity activity;

    JumpConfirmListener(GLLiveActivity paramGLLiveActivity)
    {
        this.activity = paramGLLiveActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        if (paramInt == -1)
        {
            GLLiveActivity.instance.runOnUiThread(new JumpToGameRunnable(this));
        }
        else if (paramInt == -2)
        {
            try
            {
                paramDialogInterface.dismiss();
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
            }
        }
        // Runs for every button, so the stored game id is reset whatever choice was made.
        this.activity.gameIdToLaunch = "";
    }
}
