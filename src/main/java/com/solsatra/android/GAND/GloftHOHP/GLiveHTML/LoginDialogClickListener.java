/*
 * Handles the two buttons of the load-failure dialog, which LiveWebViewClient shows after
 * onPageFinished finds loadFailed set.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.DialogInterface;

final class LoginDialogClickListener
implements DialogInterface.OnClickListener {
    final LiveWebViewClient client;

    LoginDialogClickListener(LiveWebViewClient liveWebViewClient) {
        this.client = liveWebViewClient;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            // BUTTON_POSITIVE: alertDialog and loadFailed are cleared first, so the relaunched
            // page can show or fail afresh. Then the worker, the cash item list and the Live page
            // are started again.
            case -1: {
                this.client.alertDialog = null;
                this.client.loadFailed = false;
                this.client.activity.startWorker();
                GLLiveActivity.getItemList("cash");
                this.client.activity.relaunchLive();
                break;
            }
            // BUTTON_NEGATIVE asks the activity to confirm exit.
            case -2: {
                this.client.activity.confirmExit(false);
                break;
            }
        }
    }
}
