/*
 * Sets the email icon's image and makes it visible (0 is View.VISIBLE); posted to the UI thread
 * after the server reports the email exists without CC.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

final class ShowEmailIconNoCcRunnable implements Runnable
{
    final EmailExistCheckRunnable owner;

    ShowEmailIconNoCcRunnable(EmailExistCheckRunnable owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        this.owner.activity.emailIcon.setImageResource(2130837579);
        this.owner.activity.emailIcon.setVisibility(0);
    }
}
