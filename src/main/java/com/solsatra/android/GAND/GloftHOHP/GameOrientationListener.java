/*
 * Starts listening as soon as it is constructed. When auto-rotate is on and the GL view exists, it
 * requests reverse landscape (8) for angles 45 to 134 and landscape (0) for any other value,
 * including the -1 reported when no angle is known.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.Context;
import android.view.OrientationEventListener;

final class GameOrientationListener extends OrientationEventListener
{
  final Game game;

  private GameOrientationListener(Game paramGame, Context paramContext)
  {
    super(paramContext);
    this.game = paramGame;
    enable();
  }

  public final void onOrientationChanged(int paramInt)
  {
    if ((this.game.glView != null) && (Game.autoRotate))
    {
      int i;
      if ((paramInt >= 45) && (paramInt < 135))
        i = 8;
      else
        i = 0;
      // Comparing with lastOrientation requests each change only once; for example, readings of 90
      // and then 100 degrees request 8 a single time.
      if (i != this.game.lastOrientation)
      {
        this.game.setRequestedOrientation(i);
        this.game.lastOrientation = i;
      }
    }
  }
}
