/*
 * Reverses the enter animation on a popup built by PopupEnterAnimator. The popup fades out over
 * 100 ms while sliding up by its own height over 500 ms. When the animation ends, the popup is
 * removed from the PopupShower's container.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

final class PopupExitAnimator
    implements Runnable
{
    final PopupShower shower;
    final RelativeLayout popup;

    PopupExitAnimator(PopupShower paramPopupShower, RelativeLayout paramRelativeLayout)
    {
        this.shower = paramPopupShower;
        this.popup = paramRelativeLayout;
    }

    @Override
    public final void run()
    {
        AnimationSet localAnimationSet = new AnimationSet(true);
        Animation localAnimation1 = new AlphaAnimation(1.0F, 0.0F);
        localAnimation1.setDuration(100L);
        localAnimationSet.addAnimation(localAnimation1);
        // Y goes from 0 to -1.0 of the popup's height, which moves it out above its starting
        // position.
        Animation localAnimation2 = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, -1.0F);
        localAnimation2.setDuration(500L);
        localAnimationSet.addAnimation(localAnimation2);
        localAnimationSet.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation paramAnimation) {}

            @Override
            public void onAnimationRepeat(Animation paramAnimation) {}

            @Override
            public void onAnimationEnd(Animation paramAnimation)
            {
                // The removal is posted to the container instead of being done inside
                // onAnimationEnd, so the view tree is not changed while the animation callback is
                // still being dispatched.
                shower.container.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        shower.container.removeView(popup);
                    }
                });
            }
        });
        this.popup.startAnimation(localAnimationSet);
    }
}
