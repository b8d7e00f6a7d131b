/*
 * Creates the shared Game.adServer with arguments chosen by device model and orientation. It then
 * attaches the server to the absolute ad layout or the relative additional layout, passing
 * Game.adParam.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.os.Build;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;

final class AdServerInitializer
  implements Runnable
{
  public final void run()
  {
    // One specific device model is checked before natural landscape and gets its own arguments.
    if (Build.MODEL.equals("Kindle Fire"))
      Game.adServer = new AdServer(Game.instance, 4, -2);
    else if (Game.naturalLandscape)
      Game.adServer = new AdServer(Game.instance, 3, -2);
    else
      Game.adServer = new AdServer(Game.instance, 3);
    if (Game.useAbsoluteLayout)
    {
      AdServer localAdServer2 = Game.adServer;
      AbsoluteLayout localAbsoluteLayout = Game.adLayout;
      String str2 = Game.adParam;
      localAdServer2.attachToAbsoluteLayout(localAbsoluteLayout, str2);
      // Only the absolute-layout case copies the ad's size back into Game.adWidth and
      // Game.adHeight.
      Game.adWidth = Game.adServer.layoutParams.width;
      Game.adHeight = Game.adServer.layoutParams.height;
    }
    else
    {
      AdServer localAdServer1 = Game.adServer;
      RelativeLayout localRelativeLayout = Game.additionalLayout;
      String str1 = Game.adParam;
      localAdServer1.attachToRelativeLayout(localRelativeLayout, str1);
    }
  }
}
