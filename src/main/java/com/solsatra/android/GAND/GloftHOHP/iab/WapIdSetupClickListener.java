/*
 * Handles the WAP ID dialog button: it stores the activity's WAP ID, starts WAP billing and closes
 * the flow with state 50.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

final class WapIdSetupClickListener implements DialogInterface.OnClickListener
{
    final InAppBillingActivity activity;

    WapIdSetupClickListener(InAppBillingActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // The ID must be set before billing starts, because startWapBilling takes no argument.
        GLOFTHelper.setWAPID(this.activity.getWapId());
        GLOFTHelper.GetInstance().startWapBilling();
        this.activity.setState(50);
    }
}
