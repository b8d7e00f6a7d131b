/*
 * Cancel listener whose onCancel has no statements, so cancelling a dialog that uses it sends no
 * report to the native side.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

final class HelperEmptyCancelListener implements DialogInterface.OnCancelListener {
    final GLOFTHelper helper;

    HelperEmptyCancelListener(GLOFTHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
