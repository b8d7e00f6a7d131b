/*
 * Builds a banner inside the popup layout handed over by PopupShower and slides it in from above
 * the top of the container. It creates and attaches views, so it must run on the UI thread. The
 * popup is 326x56 dp, centred at the top of the container. It holds a 326x50 dp bar at its bottom
 * with an optional 50x50 dp icon and a bold, white, centred message of at most two lines. The
 * bar's background is the supplied bitmap or translucent black.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PopupEnterAnimator
    implements Runnable
{
    final PopupShower shower;
    final RelativeLayout popup;

    PopupEnterAnimator(PopupShower paramPopupShower, RelativeLayout paramRelativeLayout)
    {
        this.shower = paramPopupShower;
        this.popup = paramRelativeLayout;
    }

    @Override
    public final void run()
    {
        Bitmap localBitmap1 = this.shower.image;
        Bitmap localBitmap2 = this.shower.background;
        // The popup stays INVISIBLE (4) while its children are built, and becomes VISIBLE (0) only
        // right before the animation starts.
        this.popup.setVisibility(4);
        // Sizes are given in dp and multiplied by the screen density. For example, at density 2.0
        // the popup is 652x112 pixels.
        float f1 = this.shower.activity.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams((int)(326.0F * f1), (int)(f1 * 56.0F));
        localLayoutParams1.addRule(14);
        localLayoutParams1.addRule(10);
        RelativeLayout localRelativeLayout1 = new RelativeLayout(this.shower.activity);
        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams((int)(326.0F * f1), (int)(f1 * 50.0F));
        localLayoutParams2.addRule(14);
        localLayoutParams2.addRule(12);
        this.popup.addView(localRelativeLayout1, localLayoutParams2);
        ImageView localImageView = new ImageView(this.shower.activity);
        TextView localTextView = new TextView(this.shower.activity);
        // If showImage is false or the image is null, no icon view is added and the message gets
        // the wider 320 dp slot.
        if (this.shower.showImage)
        {
            localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            localImageView.setPadding((int)(f1 * 10.0F), (int)(f1 * 10.0F), (int)(f1 * 10.0F), (int)(f1 * 10.0F));
            localImageView.setId(54321);
            if (localBitmap1 != null)
            {
                localImageView.setImageBitmap(localBitmap1);
                RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams((int)(50.0F * f1), (int)(50.0F * f1));
                localLayoutParams3.addRule(12);
                localLayoutParams3.addRule(0, localTextView.getId());
                localRelativeLayout1.addView(localImageView, localLayoutParams3);
            }
        }
        localTextView.setText(this.shower.message);
        localTextView.setTypeface(Typeface.DEFAULT, 1);
        localTextView.setGravity(17);
        localTextView.setTextColor(-1);
        localTextView.setMaxLines(2);
        localTextView.setId(65432);
        // A null background falls back to black at alpha 175 of 255.
        if (localBitmap2 != null)
            localRelativeLayout1.setBackgroundDrawable(new BitmapDrawable(localBitmap2));
        else
            localRelativeLayout1.setBackgroundColor(Color.argb(175, 0, 0, 0));
        RelativeLayout.LayoutParams localLayoutParams4;
        // 256 dp leaves room for the 50 dp icon inside the 326 dp bar. Without an icon, the text
        // gets 320 dp.
        if ((this.shower.showImage) && (localBitmap1 != null))
            localLayoutParams4 = new RelativeLayout.LayoutParams((int)(256.0F * f1), (int)(f1 * 56.0F));
        else
            localLayoutParams4 = new RelativeLayout.LayoutParams((int)(320.0F * f1), (int)(f1 * 56.0F));
        localLayoutParams4.addRule(12);
        localLayoutParams4.addRule(1, localImageView.getId());
        localLayoutParams4.setMargins(0, 0, 0, 0);
        localRelativeLayout1.addView(localTextView, localLayoutParams4);
        // The popup is attached to the shared container only after its content is complete.
        this.shower.container.addView(this.popup, localLayoutParams1);
        // The 100 ms fade-in and the 500 ms slide start together in one set that shares its
        // interpolator.
        AnimationSet localAnimationSet = new AnimationSet(true);
        Animation localAnimation1 = new AlphaAnimation(0.0F, 1.0F);
        localAnimation1.setDuration(100L);
        localAnimationSet.addAnimation(localAnimation1);
        // Offsets are relative to the popup's own size. Y moves from -1.0, one full height above,
        // to 0, so the popup drops into its final place.
        Animation localAnimation2 = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
        localAnimation2.setDuration(500L);
        localAnimationSet.addAnimation(localAnimation2);
        this.popup.setVisibility(0);
        this.popup.startAnimation(localAnimationSet);
    }
}
