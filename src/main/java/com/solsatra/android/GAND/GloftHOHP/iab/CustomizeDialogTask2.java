/*
 * Runnable that shows a CustomizeDialog in mode 1 on the SUtils context and attaches
 * CustomizeDialogCancelListener2, so a cancel is reported.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

final class CustomizeDialogTask2 implements Runnable {
    final CustomizeDialog owner;
    String label;

    CustomizeDialogTask2(CustomizeDialog dialog) {
        owner = dialog;
    }

    public final void run() {
        try {
            // A failure to build or show the dialog is printed and swallowed, so the caller gets
            // no signal.
            CustomizeDialog mCustomizeDialog = new CustomizeDialog(SUtils.getContext(), 1);
            mCustomizeDialog.setOnCancelListener(new CustomizeDialogCancelListener2(this));
            mCustomizeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
