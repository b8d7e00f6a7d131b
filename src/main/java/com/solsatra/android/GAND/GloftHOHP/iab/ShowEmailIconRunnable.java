/*
 * Sets the email icon's image and makes it visible (0 is View.VISIBLE); posted to the UI thread
 * when the email check returns error code 0.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

final class ShowEmailIconRunnable implements Runnable
{
    final EmailExistCheckRunnable owner;

    ShowEmailIconRunnable(EmailExistCheckRunnable owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        this.owner.activity.emailIcon.setImageResource(2130837579);
        this.owner.activity.emailIcon.setVisibility(0);
    }
}
