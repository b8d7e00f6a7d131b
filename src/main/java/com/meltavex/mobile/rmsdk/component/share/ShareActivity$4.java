/*
 * Click handler for the @ button: it opens ChooseFriendActivity with request code 10.
 * ShareActivity.onActivityResult appends the atString that comes back to the comment.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Intent;
import android.view.View;

class ShareActivity$4 implements View.OnClickListener {

    final ShareActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.startActivityForResult(new Intent(activity, ChooseFriendActivity.class), 10);
    }

    ShareActivity$4(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
