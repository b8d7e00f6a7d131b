/*
 * Runs one popup's whole life on a worker thread. It posts PopupEnterAnimator to the UI thread
 * with a new empty layout, sleeps three seconds, then posts PopupExitAnimator with that same
 * layout, so the exit removes exactly the view that was shown. Because it sleeps, it must not run
 * on the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

final class PopupShower
    implements Runnable
{
    final Activity activity;
    final Bitmap image;
    final Bitmap background;
    final boolean showImage;
    final String message;
    final RelativeLayout container;

    PopupShower(Activity paramActivity, Bitmap paramBitmap1, Bitmap paramBitmap2, boolean paramBoolean, String paramString, RelativeLayout paramRelativeLayout)
    {
        this.activity = paramActivity;
        this.image = paramBitmap1;
        this.background = paramBitmap2;
        this.showImage = paramBoolean;
        this.message = paramString;
        this.container = paramRelativeLayout;
    }

    @Override
    public final void run()
    {
        RelativeLayout localRelativeLayout = new RelativeLayout(this.activity);
        this.activity.runOnUiThread(new PopupEnterAnimator(this, localRelativeLayout));
        try
        {
            // An interruption cuts the display time short, but the exit is still posted.
            Thread.sleep(3000L);
        }
        catch (InterruptedException localInterruptedException)
        {
        }
        this.activity.runOnUiThread(new PopupExitAnimator(this, localRelativeLayout));
    }
}
