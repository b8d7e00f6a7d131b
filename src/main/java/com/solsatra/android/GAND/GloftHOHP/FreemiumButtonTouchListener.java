/*
 * Gives an image button press feedback: a translucent black filter shows while the finger is down
 * and inside the button, and is cleared when the finger moves out. Releasing inside the bounds
 * closes the activity.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class FreemiumButtonTouchListener
  implements View.OnTouchListener
{
  final IGPFreemiumActivity activity;

  FreemiumButtonTouchListener(IGPFreemiumActivity paramIGPFreemiumActivity)
  {
    this.activity = paramIGPFreemiumActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Down, up and move return true so the view keeps receiving the gesture. Any other action,
    // such as cancel, returns false and leaves the filter unchanged.
    boolean bool = true;
    float f1 = paramMotionEvent.getX();
    float f2 = paramMotionEvent.getY();
    switch (paramMotionEvent.getAction())
    {
    case 0:
      ((ImageButton)paramView).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
      break;
    case 1:
      // Released inside the button: close, else clear the highlight
      if ((f1 >= 0.0F) && (f1 <= paramView.getWidth()) && (f2 >= 0.0F) && (f2 <= paramView.getHeight()))
      {
        this.activity.close();
        break;
      }
      ((ImageButton)paramView).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
      break;
    case 2:
      // Coordinates are view-relative, so inside means 0 to width and 0 to height inclusive. For
      // example, on a 100-wide button x = 120 clears the highlight.
      if ((f1 >= 0.0F) && (f1 <= paramView.getWidth()) && (f2 >= 0.0F) && (f2 <= paramView.getHeight()))
      {
        ((ImageButton)paramView).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        break;
      }
      ((ImageButton)paramView).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
      break;
    default:
      bool = false;
      break;
    }
    return bool;
  }
}
