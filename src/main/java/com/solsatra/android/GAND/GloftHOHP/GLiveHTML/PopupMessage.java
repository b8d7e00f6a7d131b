/*
 * An immutable record of one queued pop-up, built in a single constructor call and read when the
 * pop-up is shown. Every field is final, so a changed message needs a new record.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

/**
 * One pop-up waiting in a PopupQueue: what showPopupMessage needs to show it over its layout.
 */
final class PopupMessage
{
    final PopupQueue queue;
    final Activity activity;
    final RelativeLayout layout;
    final String message;
    final boolean showImage;
    final Bitmap image;
    final Bitmap secondImage;

    PopupMessage(PopupQueue paramPopupQueue, Activity paramActivity, RelativeLayout paramRelativeLayout, String paramString, boolean paramBoolean, Bitmap paramBitmap1, Bitmap paramBitmap2)
    {
        this.queue = paramPopupQueue;
        this.activity = paramActivity;
        this.layout = paramRelativeLayout;
        this.message = paramString;
        this.showImage = paramBoolean;
        this.image = paramBitmap1;
        this.secondImage = paramBitmap2;
    }
}
