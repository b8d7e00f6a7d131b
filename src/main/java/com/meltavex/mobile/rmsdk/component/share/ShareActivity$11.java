/*
 * Positive button of the close-confirmation dialog: it finishes ShareActivity and drops the typed
 * comment without sharing it.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.DialogInterface;

class ShareActivity$11
    implements android.content.DialogInterface.OnClickListener
{

    final ShareActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }

    ShareActivity$11(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
