/*
 * Forwards each click on its view to the ad server's showAds, passing the activity's layout as the
 * container.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.view.View;

final class AdActivityClickListener implements View.OnClickListener
{
    final AdServerActivity activity;

    AdActivityClickListener(AdServerActivity adserveractivity)
    {
        activity = adserveractivity;
    }

    public final void onClick(View v) {
        activity.adServer.showAds(activity.layout);
    }
}
