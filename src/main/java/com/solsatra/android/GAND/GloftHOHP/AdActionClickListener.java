package com.solsatra.android.GAND.GloftHOHP;

import android.view.View;

/**
 * Forwards each click on its view to the ad server's showFreeCash.
 */
final class AdActionClickListener implements View.OnClickListener {
    final AdServerActivity activity;

    AdActionClickListener(AdServerActivity adserveractivity) {
        activity = adserveractivity;
    }

    @Override
    public final void onClick(View v) {
        activity.adServer.showFreeCash();
    }
}
