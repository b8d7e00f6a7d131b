/*
 * Handles keys pressed while a dialog from MessageDialogTask is showing. The search, camera and
 * call keys are consumed. The back key clears the activity's inited flag, and for dialogs of type
 * 0 it also dismisses the dialog and relaunches the live page with the popup suppressed.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener
{
    final MessageDialogTask dialogTask;

    DialogBackKeyListener(MessageDialogTask paramMessageDialogTask)
    {
        this.dialogTask = paramMessageDialogTask;
    }

    @Override
    public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
    {
        // Keys not matched below, back included, return false, so the dialog's own default
        // handling still runs for them.
        boolean bool = false;
        // Search (84), camera (27) and call (5) keys are swallowed; back (4) closes the dialog
        if ((paramInt != 84) && (paramInt != 27) && (paramInt != 5))
        {
            if (paramInt == 4)
            {
                GLLiveActivity.instance.inited = false;
                // For dialogs of any other type, the flag reset is the only thing done here.
                if (this.dialogTask.type == 0)
                {
                    try
                    {
                        paramDialogInterface.dismiss();
                    }
                    catch (Exception localException)
                    {
                        // A failed dismiss is only logged, and the relaunch below still runs.
                        localException.printStackTrace();
                    }
                    GLLiveActivity.instance.launchLive("&popup=no");
                }
            }
        }
        else
        {
            bool = true;
        }
        return bool;
    }
}
