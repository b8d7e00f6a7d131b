/*
 * Checks on a background thread whether an email is known to the server. It sends an exists
 * request through XPlayer, polls every 50 ms until a response is handled or the activity reaches
 * state 50, and then, if the flow is still open, stores the email as pendingEmail. It also clears
 * emailSubmitted so the field can be submitted again, and posts one of the result runnables chosen
 * by XPlayer's last error code.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;

 final class EmailExistCheckRunnable implements Runnable
{
    final InAppBillingActivity activity;
    final String email;

    EmailExistCheckRunnable(InAppBillingActivity activity, String email)
    {
        this.activity = activity;
        this.email = email;
    }

    public final void run()
    {
        try
        {
            // The player is built from the activity's static deviceInfo; the request and error
            // code calls below are static.
            final XPlayer xPlayer = new XPlayer(new Device(InAppBillingActivity.deviceInfo));
            // Credentials must be set before the request is sent.
            XPlayer.setUserCreds(InAppBilling.getString(6, 1), InAppBilling.getString(7, 2));
            XPlayer.sendEmailExistRequest(this.email);
            long n = 0L;
            // Poll until the server answers or the purchase flow is closed (state 50).
            while (true)
            {
                if (xPlayer.handleLicenseResponse() || this.activity.state == 50) {
                    break;
                }
                try
                {
                    // An interrupted sleep is ignored and polling goes on.
                    Thread.sleep(50L);
                }
                catch (Exception ignored) {}
                if (System.currentTimeMillis() - n > 1500L)
                    n = System.currentTimeMillis();
            }
            // Checked again because the flow may have closed during the wait, in which case no UI
            // update is posted.
            if (this.activity.state != 50)
            {
                this.activity.pendingEmail = this.email;
                Runnable runnable = null;
                this.activity.emailSubmitted = false;
                // Code 0 only shows the icon; code 2 sets mailExistsNoCc and shows the icon; code
                // 1 sets mailExistsWithCc and moves the flow on.
                if (XPlayer.getLastErrorCode() == 0)
                {
                    runnable = new ShowEmailIconRunnable(this);
                }
                else if (XPlayer.getLastErrorCode() == 2)
                {
                    Log.i("IABLog", "InAppBillingActivity.jpp: 1299 : Mail Exist But No CC");
                    this.activity.mailExistsNoCc = true;
                    runnable = new ShowEmailIconNoCcRunnable(this);
                }
                else if (XPlayer.getLastErrorCode() == 1)
                {
                    Log.i("IABLog", "InAppBillingActivity.jpp: 1312 : Mail Exist with CC");
                    this.activity.mailExistsWithCc = true;
                    runnable = new EmailExistWithCcRunnable(this);
                }
                // The result runnables touch views, so they must run on the UI thread.
                this.activity.runOnUiThread(runnable);
            }
        }
        catch (Exception ex)
        {
            // An exception before the result is read leaves emailSubmitted and pendingEmail
            // unchanged.
            ex.printStackTrace();
        }
    }
}
