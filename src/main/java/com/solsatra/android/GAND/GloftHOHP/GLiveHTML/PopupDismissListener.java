/*
 * Closes the message dialog from MessageDialogTask and clears inited so page spinners can show
 * again. For type 0 it also relaunches Live with "&popup=no" appended.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.DialogInterface;

final class PopupDismissListener
implements DialogInterface.OnClickListener {
    final MessageDialogTask task;

    PopupDismissListener(MessageDialogTask messageDialogTask) {
        this.task = messageDialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            dialogInterface.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        GLLiveActivity.instance.inited = false;
        if (this.task.type == 0) {
            GLLiveActivity.instance.launchLive("&popup=no");
        }
    }
}
