/*
 * Only logs. onStatus writes the id at verbose level, and onStatusMessage writes the id and
 * message text at error level.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.util.Log;

public final class TrophyNotifyLogger
  implements com.solsatra.android.GAND.GloftHOHP.GLiveHTML.StatusListener
{
  public final void onStatus(int paramInt)
  {
    Log.v("GLLiveTrophy", "show TrophyNotify success, id = " + paramInt);
  }

  public final void onStatusMessage(int paramInt, String paramString)
  {
    Log.e("GLLiveTrophy", "show TrophyNotify success, id = " + paramInt + " errMsg = " + paramString);
  }
}
