/*
 * Shows an indeterminate progress dialog titled and worded from string resources and stores it in
 * the helper's progressDialog field. The dismiss tasks later close that field and null it out.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.app.ProgressDialog;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

final class ShowProgressTask implements Runnable {
    final GLOFTHelper helper;

    ShowProgressTask(GLOFTHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        this.helper.progressDialog = ProgressDialog.show(SUtils.getContext(), SUtils.getContext().getString(2131100062), SUtils.getContext().getString(2131100063), true);
    }
}
