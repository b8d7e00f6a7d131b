/*
 * Runnable that shows an indeterminate progress dialog, with title and message taken from two
 * string resources, and stores it in helper.progressDialog. The Sms dismiss tasks later close it
 * and clear that field.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.app.ProgressDialog;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

final class ProgressDialogTask implements Runnable {
    final GLOFTHelper helper;

    ProgressDialogTask(GLOFTHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        // Creates a dialog, so it must run on a thread with a Looper, such as the UI thread. The
        // last argument true makes the bar indeterminate.
        helper.progressDialog = ProgressDialog.show(SUtils.getContext(),
                SUtils.getContext().getString(2131100062),
                SUtils.getContext().getString(2131100063),
                true);
    }
}
