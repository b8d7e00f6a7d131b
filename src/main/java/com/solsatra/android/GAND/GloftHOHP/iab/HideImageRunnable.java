/*
 * Hides the email icon with View.GONE, removing its layout space as well; it touches a view, so it
 * must run on the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.view.View;

final class HideImageRunnable implements Runnable
{
    final InAppBillingActivity activity;

    HideImageRunnable(InAppBillingActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        this.activity.emailIcon.setVisibility(View.GONE);
    }
}
