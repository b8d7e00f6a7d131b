package com.solsatra.android.GAND.GloftHOHP.iab;

import android.app.AlertDialog;

/**
 * Shows the billing screen's closing notice on the UI thread; its button ends the purchase flow.
 */
final class DialogHost implements Runnable
{
    final InAppBillingActivity activity;
    final int messageId;

    DialogHost(InAppBillingActivity activity, int messageId)
    {
        this.activity = activity;
        this.messageId = messageId;
    }

    public final void run()
    {
        new AlertDialog.Builder(activity).setMessage(messageId).setCancelable(false)
            .setPositiveButton(2131100044, new SendDataOnClickListener(this)).show();
    }
}
