/*
 * Click handler for the cancel button. With a non-empty comment it shows a dialog: yes
 * (ShareActivity$11) finishes and no (ShareActivity$10) only dismisses. With an empty comment it
 * finishes at once.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.text.TextUtils;
import android.view.View;

class ShareActivity$6 implements View.OnClickListener {

    final ShareActivity activity;

    @Override
    public void onClick(View view)
    {
        if(!TextUtils.isEmpty(activity.commentInput.getText()))
            (new android.app.AlertDialog.Builder(activity)).setTitle(ShareActivity.closeDialogTitle).setPositiveButton(ShareActivity.closeDialogYes, new ShareActivity$11(activity)).setNegativeButton(ShareActivity.closeDialogNo, new ShareActivity$10(activity)).create().show();
        else
            activity.finish();
    }

    ShareActivity$6(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
