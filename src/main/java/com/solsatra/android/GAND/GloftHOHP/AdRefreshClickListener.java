/*
 * Handles each click by asking the ad server to show ads in the activity's layout, the same call
 * AdActivityClickListener makes.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.view.View;

final class AdRefreshClickListener implements View.OnClickListener {
    final AdServerActivity activity;

    AdRefreshClickListener(AdServerActivity adserveractivity) {
        activity = adserveractivity;
    }

    @Override
    public final void onClick(View v) {
        activity.adServer.showAds(activity.layout);
    }
}
