/*
 * Posted by onShareComplete to the activity's handler: it closes the progress dialog, returns
 * RESULT_OK (-1) to the launching activity and finishes.
 */
package com.meltavex.mobile.rmsdk.component.share;

class ShareActivity$13 implements Runnable {

    final ShareActivity activity;

    @Override
    public void run()
    {
        activity.progressDialog.dismiss();
        activity.setResult(-1);
        activity.finish();
    }

    ShareActivity$13(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
