/*
 * Consumes only move events (action 2) on the ad view and lets every other touch action pass
 * through.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.view.MotionEvent;
import android.view.View;

final class AdTouchListener
  implements View.OnTouchListener
{
  final AdServer adServer;

  AdTouchListener(AdServer paramAdServer)
  {
    this.adServer = paramAdServer;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return paramMotionEvent.getAction() == 2;
  }
}
