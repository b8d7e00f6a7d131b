/*
 * Negative button of the close-confirmation dialog: it only dismisses the dialog, so the share
 * screen and the typed comment stay as they were.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.DialogInterface;

class ShareActivity$10
    implements android.content.DialogInterface.OnClickListener
{

    final ShareActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    ShareActivity$10(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
