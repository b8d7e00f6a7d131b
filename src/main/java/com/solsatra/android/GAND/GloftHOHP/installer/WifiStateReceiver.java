/*
 * Receives wifi broadcasts for the installer. On a network state change with wifi enabled, it
 * passes 6 to access$200, unless installState is already 6. The installer's ignoreNextWifiEvent
 * flag swallows exactly one broadcast of any action and is cleared by it.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

final class WifiStateReceiver extends BroadcastReceiver {
   final GameInstaller installer;

   WifiStateReceiver(GameInstaller installer) {
      this.installer = installer;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // The skipped broadcast is not inspected at all, whatever its action.
      if(this.installer.ignoreNextWifiEvent) {
         this.installer.ignoreNextWifiEvent = false;
      } else {
         WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");
         if("android.net.wifi.STATE_CHANGE".equals(action)) {
            boolean wifiEnabled = false;
            // 3 is WIFI_STATE_ENABLED; any other wifi state only reaches the log line.
            if(wifiManager.getWifiState() == 3) {
               wifiEnabled = true;
            }

            // While already in state 6, repeated broadcasts do nothing but log.
            if(wifiEnabled && this.installer.installState != 6) {
               GameInstaller.access$200(this.installer, 6);
               return;
            }

            Log.d("Solsatra", "GameInstaller.jpp: 5347 : wifi scanning in progress ");
         }
      }

   }
}
