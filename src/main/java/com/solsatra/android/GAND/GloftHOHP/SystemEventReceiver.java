/*
 * Handles system broadcasts. It mutes native audio when the screen turns off and unmutes on
 * unlock, reports low or full battery to native code, recomputes Game.networkType on connectivity
 * changes, and passes headset plug state on. The action string selects at most one branch per
 * broadcast.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

final class SystemEventReceiver extends BroadcastReceiver
{
  final Game game;

  SystemEventReceiver(Game paramGame)
  {
    super();
    this.game = paramGame;
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    Log.i("Game", "[jdoe] broadcast onReceive");
    if (paramIntent.getAction().equals("android.intent.action.SCREEN_OFF"))
    {
      Log.i("Game", "[jdoe]onReceive ACTION_SCREEN_OFF");
      // Muting on screen off can be blocked at run time, or skipped permanently once the unlock
      // branch below sets skipScreenOffMute.
      if ((!Game.screenOffMuteBlocked) && (!Game.skipScreenOffMute))
        Game.nativeSetMute(true);
    }
    else if (paramIntent.getAction().equals("android.intent.action.USER_PRESENT"))
    {
      Log.i("Game", "[jdoe]onReceive ACTION_SCREEN_ON");
      Game.userPresent = true;
      // Unmuting happens on every unlock, whatever screenOffMuteBlocked holds.
      Game.nativeSetMute(false);
      String str = Build.MODEL.toLowerCase();
      // On these devices muting on screen off is skipped from now on
      if ((str.indexOf("nexus 10") == -1) && (str.indexOf("lg-p990") == -1))
        Log.i("kindle", "nativeSetMute(false) #2");
      else
        Game.skipScreenOffMute = true;
    }
    else if (paramIntent.getAction().equals("android.intent.action.BATTERY_LOW"))
    {
      Log.i("Game", "[jdoe]onReceive ACTION_BATTERY_LOW");
      GL2JNILib.stateChanged(false);
    }
    else if (paramIntent.getAction().equals("android.intent.action.BATTERY_OKAY"))
    {
      // Within the okay broadcast, only a full battery status (5) is reported; other statuses do
      // nothing.
      if (paramIntent.getIntExtra("status", 0) == 5)
      {
        Log.i("Game", "[jdoe]onReceive BATTERY_STATUS_FULL");
        GL2JNILib.stateChanged(false);
      }
    }
    else if (paramIntent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
    {
      ConnectivityManager localConnectivityManager = (ConnectivityManager)paramContext.getSystemService("connectivity");
      localConnectivityManager.getActiveNetworkInfo();
      // Type 0 is mobile and type 1 is wifi; either can be null on a device without that radio.
      NetworkInfo localNetworkInfo1 = localConnectivityManager.getNetworkInfo(0);
      NetworkInfo localNetworkInfo2 = localConnectivityManager.getNetworkInfo(1);
      // Network type: 2 = mobile, 1 = wifi, 0 = none
      int k;
      if ((localNetworkInfo1 != null) && (localNetworkInfo1.isConnected()))
      {
        Game.networkType = 2;
        k = 1;
      }
      else
      {
        k = 0;
      }
      // Wifi is checked second, so it wins: both connected gives 1, only mobile gives 2, neither
      // gives 0.
      if ((localNetworkInfo2 != null) && (localNetworkInfo2.isConnected()))
      {
        Game.networkType = 1;
        k = 1;
      }
      if (k == 0)
        Game.networkType = 0;
      Log.i("Game", "[jdoe]onReceive CONNECTIVITY_CHANGE" + Game.networkType);
    }
    else if ((paramIntent.getAction().equals("android.intent.action.HEADSET_PLUG")) && (paramIntent.hasExtra("state")) && (this.game.headsetListenerEnabled))
    {
      // Plug events are handled only when the state extra exists and game.headsetListenerEnabled
      // is set, so the default 0 is never used here.
      int i = paramIntent.getIntExtra("state", 0);
      Game.glvcSetHeadphoneState(i);
      Log.i("GAME", "[glvc] HeadphoneStateReceiver - onReceive " + i);
    }
  }
}
