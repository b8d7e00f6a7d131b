/*
 * Handles cancellation of the page-loading spinner, for example by back, by stopping the WebView's
 * current load.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.DialogInterface;
import android.util.Log;

final class ProgressCancelListener
implements DialogInterface.OnCancelListener {
    final LiveWebViewClient client;

    ProgressCancelListener(LiveWebViewClient liveWebViewClient) {
        this.client = liveWebViewClient;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Log.d("Solsatra", "GLLiveActivity.jpp: 2152 : ***************onCancel***********");
        if (this.client.activity.webView != null) {
            this.client.activity.webView.stopLoading();
        }
        // Exit is offered only when the close button marker was never seen and no load error was
        // recorded.
        if (!this.client.activity.pageLoaded && !this.client.loadFailed) {
            this.client.activity.confirmExit(false);
        }
    }
}
