/*
 * Handles cancellation of the load-failure dialog, for example by the back key, by asking the
 * activity to confirm exit.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.DialogInterface;

final class LoginDialogCancelListener
implements DialogInterface.OnCancelListener {
    final LiveWebViewClient client;

    LoginDialogCancelListener(LiveWebViewClient liveWebViewClient) {
        this.client = liveWebViewClient;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.client.activity.confirmExit(false);
    }
}
