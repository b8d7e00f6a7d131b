/*
 * Builds the free-cash request URL, asks the server whether free cash is on offer, and passes the
 * answer to native code. The template in server.freeCashUrlTemplate has its placeholder tokens
 * replaced by the current language code, game code, device id, manufacturer_model, OS release and
 * game version. The result is stored in server.freeCashUrl, the same field FreeCashLoader writes.
 * The HTTP answer sets server.freeCashReady, which then picks the state passed to
 * nativeSetFreeCashState before the request status is reported.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.os.Build;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;

final class FreeCashChecker implements Runnable {
   final AdServer server;

   FreeCashChecker(AdServer server) {
      this.server = server;
   }

   @Override
   public final void run() {
      boolean available = true;
      String deviceId = Device.getDeviceId();
      String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
      String firmware = Build.VERSION.RELEASE;
      // The replacements run in this order and are literal, not regex, so a substituted value that
      // contains a later token would have that token replaced too.
      this.server.freeCashUrl = this.server.freeCashUrlTemplate.replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
      this.server.freeCashUrl = this.server.freeCashUrl.replace("GAME_CODE", AdServer.gameCode);
      this.server.freeCashUrl = this.server.freeCashUrl.replace("UDID", deviceId);
      this.server.freeCashUrl = this.server.freeCashUrl.replace("DEVICE_NAME", deviceName);
      this.server.freeCashUrl = this.server.freeCashUrl.replace("FIRMWARE", firmware);
      this.server.freeCashUrl = this.server.freeCashUrl.replace("GAMEVERSION", AdServer.gameVersion);
      // replaceAll runs last so spaces coming from substituted values are dropped as well, e.g. a
      // model "Galaxy Tab" gives "..._GalaxyTab".
      this.server.freeCashUrl = this.server.freeCashUrl.replaceAll(" ", "");
      Log.d("AppLog", "AdServer.jpp: 1227 : ********************|| Checking free cash...");
      Log.d("AppLog", "AdServer.jpp: 1228 : ********************|| free cash request: ||******************** " + this.server.freeCashUrl);
      String response = AdServer.getHttpResponse(this.server.freeCashUrl);
      Log.d("AppLog", "AdServer.jpp: 1231 : ********************|| free cash response: ||******************** " + response);
      // null, an empty string and "0" all mean no free cash; any other body, such as "FREE:12",
      // marks it ready.
      if(response != null && !response.equals("") && !response.equals("0")) {
         this.server.freeCashReady = true;
      } else {
         this.server.freeCashReady = false;
         Log.d("AppLog", "AdServer.jpp: 1238 : ********************|| no free cash ");
      }

      boolean hasFreeCash = this.server.freeCashReady;
      int state;
      // available never changes, so state is 1 when the server offers free cash and 2 when not.
      if(!hasFreeCash) {
         state = 2;
      } else {
         state = available?1:0;
      }

      AdServer.nativeSetFreeCashState(state);
      // The first argument here is 2, while FreeCashLoader passes 1 after its own request.
      AdServer.nativeSetRequestStatus(2, 0);
   }
}
