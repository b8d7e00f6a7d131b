/*
 * Key listener for the page-loading spinner. Returning true for KEYCODE_SEARCH (84),
 * KEYCODE_CAMERA (27) and KEYCODE_CALL (5) consumes those keys, while all other keys pass through.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressKeyListener
implements DialogInterface.OnKeyListener {
    final LiveWebViewClient client;

    ProgressKeyListener(LiveWebViewClient liveWebViewClient) {
        this.client = liveWebViewClient;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == 84 || keyCode == 27 || keyCode == 5;
    }
}
