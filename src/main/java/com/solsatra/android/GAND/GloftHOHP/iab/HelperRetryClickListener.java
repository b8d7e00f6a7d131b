/*
 * Dialog button listener that starts a new thread running a HelperRetryEmptyTask on each click.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

final class HelperRetryClickListener implements DialogInterface.OnClickListener {
    final GLOFTHelper helper;

    HelperRetryClickListener(GLOFTHelper helper) {
        this.helper = helper;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is not read; every click starts a fresh thread.
        new Thread(new HelperRetryEmptyTask(this)).start();
    }
}
