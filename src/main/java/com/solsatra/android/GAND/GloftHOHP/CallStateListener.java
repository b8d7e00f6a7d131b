/*
 * Stores each phone call state change in Game.callState and logs a readable name for it.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.telephony.PhoneStateListener;
import android.util.Log;

final class CallStateListener extends PhoneStateListener
{
  final Game game;

  CallStateListener(Game paramGame)
  {
    super();
    this.game = paramGame;
  }

  public final void onCallStateChanged(int paramInt, String paramString)
  {
    String str1 = "UNKNOWN";
    switch (paramInt)
    {
    case 0:
      str1 = "IDLE";
      break;
    case 1:
      // Only the ringing state puts the incoming number into the log text.
      str1 = "Ringing (" + paramString + ")";
      break;
    case 2:
      str1 = "Offhook";
      break;
    default:
      break;
    }
    // The raw platform value is stored for every state, including ones that log as UNKNOWN.
    Game.callState = paramInt;
    Log.i("Game", "[jdoe]******onCallStateChanged(), state = " + str1);
    super.onCallStateChanged(paramInt, paramString);
  }
}
