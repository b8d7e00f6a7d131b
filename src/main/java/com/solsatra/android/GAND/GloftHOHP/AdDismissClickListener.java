package com.solsatra.android.GAND.GloftHOHP;

import android.view.View;

/**
 * Forwards each click on its view to the ad server's hideAds method.
 */
final class AdDismissClickListener implements View.OnClickListener {
    final AdServerActivity activity;

    AdDismissClickListener(AdServerActivity adserveractivity) {
        activity = adserveractivity;
    }

    @Override
    public final void onClick(View v) {
        activity.adServer.hideAds();
    }
}
