/*
 * Posted by onShareError: it closes the progress dialog and shows the error text in a long toast
 * (1 is LENGTH_LONG), leaving the screen open for another try.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.widget.Toast;

class ShareActivity$14 implements Runnable {

    final ShareActivity activity;
    final String text;

    @Override
    public void run()
    {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), text, 1).show();
    }

    ShareActivity$14(ShareActivity shareActivity, String s)
    {
        super();
        activity = shareActivity;
        text = s;
    }
}
