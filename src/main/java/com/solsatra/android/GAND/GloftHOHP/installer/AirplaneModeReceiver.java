/*
 * Listens for airplane-mode broadcasts, sets the installer's shared airplaneModeChanged flag and
 * then calls handleConnectivityChange. The first broadcast always gets through, whatever the mode;
 * after that, only broadcasts that find airplane mode on reach the installer.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class AirplaneModeReceiver extends BroadcastReceiver {
   final GameInstaller installer;

   AirplaneModeReceiver(GameInstaller installer) {
      this.installer = installer;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      Log.d("Solsatra", "GameInstaller.jpp: 4348 : ACTION_AIRPLANE_MODE_CHANGED state changed");
      // Once the flag is set, a broadcast that finds airplane mode off returns early, so switching
      // it off never triggers a connectivity check.
      if(this.installer.airplaneModeChanged) {
         if(!GameInstaller.isAirplaneModeOn(context)) {
            return;
         }
      }

      if(!this.installer.airplaneModeChanged) {
         this.installer.airplaneModeChanged = true;
      }

      this.installer.handleConnectivityChange();
   }
}
