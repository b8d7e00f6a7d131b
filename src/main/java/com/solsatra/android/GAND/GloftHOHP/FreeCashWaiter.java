package com.solsatra.android.GAND.GloftHOHP;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

final class FreeCashWaiter implements Runnable {
    final AdServerActivity activity;
    final Button button;

    FreeCashWaiter(AdServerActivity adserveractivity, Button button1) {
        activity = adserveractivity;
        button = button1;
    }

    /**
     * Runs off the UI thread. It spins until freeCashReady becomes true or 10000 ms pass, then
     * reports the result on the UI thread.
     */
    public final void run() {
        long time = System.currentTimeMillis();

        // wait up to 10 seconds for the free cash flag
        while (!activity.adServer.freeCashReady && System.currentTimeMillis() - time <= 10000);

        // The toast and the button visibility must change on the UI thread.
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                if (activity.adServer.freeCashReady) {
                    Toast.makeText(activity, "Free cash available.", Toast.LENGTH_SHORT).show();
                    button.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(activity, "No free cash available.", Toast.LENGTH_SHORT).show();
                    button.setVisibility(View.GONE);
                }
            }
        });
    }
}
