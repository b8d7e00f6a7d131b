/*
 * Root layout that forwards key presses and releases straight to Game.instance.onKeyDown and
 * onKeyUp instead of normal dispatch.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.AbsoluteLayout;

final class KeyInterceptLayout extends AbsoluteLayout
{
  final Game game;

  KeyInterceptLayout(Game paramGame, Context paramContext)
  {
    super(paramContext);
    this.game = paramGame;
  }

  public final boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
  {
    int i = paramKeyEvent.getAction();
    int j = paramKeyEvent.getKeyCode();
    // Camera and volume keys keep their default handling
    if ((j == 27) || (j == 25) || (j == 24))
      return super.dispatchKeyEvent(paramKeyEvent);
    // Action 0 is down and 1 is up. Any other action is not forwarded but is still reported as
    // handled.
    if (i == 0)
      Game.instance.onKeyDown(j, paramKeyEvent);
    if (i == 1)
      Game.instance.onKeyUp(j, paramKeyEvent);
    return true;
  }
}
