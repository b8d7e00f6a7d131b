/*
 * Fetches the free-cash offers and hands them to the UI for display. It builds server.freeCashUrl
 * from the template exactly as FreeCashChecker does and makes the request. On a usable answer it
 * strips the "FREE:" marker and posts a FreeCashItemLoader with the remaining ids to the
 * activity's UI thread, passing itself so the item loader can reach the server. It then reports
 * state 1 or 2 and the request status to native code. Because showing is posted rather than
 * awaited, these native calls can run before any offer is shown.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.os.Build;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;

final class FreeCashLoader implements Runnable {
   final AdServer server;

   FreeCashLoader(AdServer server) {
      this.server = server;
   }

   @Override
   public final void run() {
      String deviceId = Device.getDeviceId();
      String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
      String firmware = Build.VERSION.RELEASE;
      this.server.freeCashUrl = this.server.freeCashUrlTemplate.replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
      this.server.freeCashUrl = this.server.freeCashUrl.replace("GAME_CODE", AdServer.gameCode);
      this.server.freeCashUrl = this.server.freeCashUrl.replace("UDID", deviceId);
      this.server.freeCashUrl = this.server.freeCashUrl.replace("DEVICE_NAME", deviceName);
      this.server.freeCashUrl = this.server.freeCashUrl.replace("FIRMWARE", firmware);
      this.server.freeCashUrl = this.server.freeCashUrl.replace("GAMEVERSION", AdServer.gameVersion);
      // Spaces are stripped after all substitutions, so spaces in the device name or firmware
      // vanish too.
      this.server.freeCashUrl = this.server.freeCashUrl.replaceAll(" ", "");
      Log.d("AppLog", "AdServer.jpp: 1267 : ********************|| Loading free cash...");
      Log.d("AppLog", "AdServer.jpp: 1268 : ********************|| free cash request: ||******************** " + this.server.freeCashUrl);
      String response = AdServer.getHttpResponse(this.server.freeCashUrl);
      Log.d("AppLog", "AdServer.jpp: 1271 : ********************|| free cash response: ||******************** " + response);
      // Same acceptance rule as the checker: null, "" and "0" mean nothing is available.
      if(response != null && !response.equals("") && !response.equals("0")) {
         this.server.freeCashReady = true;
         // Every "FREE:" occurrence is removed, e.g. "FREE:7|9" becomes "7|9" for the item loader
         // to split.
         String freeCashIds = response.replace("FREE:", "");
         // runOnUiThread runs the item loader at once if already on the UI thread, otherwise
         // queues it there.
         this.server.activity.runOnUiThread(new FreeCashItemLoader(this, freeCashIds));
      } else {
         this.server.freeCashReady = false;
         Log.d("AppLog", "AdServer.jpp: 1294 : ********************|| no free cash available for: ||******************** " + response);
      }

      boolean hasFreeCash = this.server.freeCashReady;
      // 1 when offers were found and 2 when not, matching the values FreeCashChecker ends up with.
      byte state = 1;
      if(!hasFreeCash) {
         state = 2;
      }

      AdServer.nativeSetFreeCashState(state);
      AdServer.nativeSetRequestStatus(1, 0);
   }
}
