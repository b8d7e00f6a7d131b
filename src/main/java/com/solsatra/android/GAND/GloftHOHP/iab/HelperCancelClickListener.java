/*
 * Dialog button listener that starts a new thread running a HelperCancelEmptyTask built from this
 * listener.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

final class HelperCancelClickListener implements DialogInterface.OnClickListener {
    final GLOFTHelper helper;

    HelperCancelClickListener(GLOFTHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each click starts its own thread; the which argument is not read.
        new Thread(new HelperCancelEmptyTask(this)).start();
    }
}
