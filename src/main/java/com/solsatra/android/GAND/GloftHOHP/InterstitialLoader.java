/*
 * Requests a list of interstitial ids and loads the first one that succeeds. When usePAU is set,
 * it first makes sure the PAU flags are loaded and skips all work if they failed to load or
 * disable interstitials. Otherwise it fills server.interstitialUrl and server.adPageUrl from their
 * templates. The ad page URL also gets the screen size, reduced on some platforms. The
 * interstitial URL is fetched, and loadInterstitial is tried on each returned id until one reports
 * true. server.isLoadingInterstitial is cleared at the end on every path: disabled, failed request
 * or completed attempts.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;

import java.util.Locale;

final class InterstitialLoader implements Runnable {
   final AdServer server;

   InterstitialLoader(AdServer server) {
      this.server = server;
   }

   @Override
   public final void run() {
      // Interstitials are only restricted when PAU settings are in use
      boolean enabled = true;
      if(AdServer.usePAU) {
         if(!AdServer.pauLoaded) {
            // setPAUBooleans is called only while the flags are not yet loaded; pauLoaded is
            // checked again afterwards, and if it is still false interstitials stay off.
            AdServer.setPAUBooleans();
         }

         if(!AdServer.pauLoaded || AdServer.pauInterstitialsDisabled) {
            enabled = false;
         }
      }

      if(enabled) {
         String deviceId = Device.getDeviceId();
         String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
         String firmware = Build.VERSION.RELEASE;
         // The country comes from the default locale and is used only in the ad page URL.
         String country = Locale.getDefault().getCountry();
         this.server.interstitialUrl = this.server.interstitialUrlTemplate.replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
         this.server.interstitialUrl = this.server.interstitialUrl.replace("GAME_CODE", AdServer.gameCode);
         this.server.interstitialUrl = this.server.interstitialUrl.replace("UDID", deviceId);
         this.server.interstitialUrl = this.server.interstitialUrl.replace("DEVICE_NAME", deviceName);
         this.server.interstitialUrl = this.server.interstitialUrl.replace("FIRMWARE", firmware);
         this.server.interstitialUrl = this.server.interstitialUrl.replace("GAMEVERSION", AdServer.gameVersion);
         this.server.interstitialUrl = this.server.interstitialUrl.replaceAll(" ", "");

         AdServer adServer;
         int height;
         int width;
         label64: {
            // The flag is appended after the space stripping and so is left as is.
            this.server.interstitialUrl = this.server.interstitialUrl + "&interstitials=1";
            // The ad page URL is rebuilt from its template on each run, so earlier size parameters
            // never pile up.
            this.server.adPageUrl = this.server.adPageUrlTemplate;
            this.server.adPageUrl = this.server.adPageUrl.replace("VERSION", AdServer.gameVersion);
            this.server.adPageUrl = this.server.adPageUrl.replace("LANG", AdServer.languageCodes[AdServer.languageIndex]);
            this.server.adPageUrl = this.server.adPageUrl.replace("COUNTRY", country);
            this.server.adPageUrl = this.server.adPageUrl.replace("FROM", AdServer.gameCode);
            this.server.adPageUrl = this.server.adPageUrl.replace("DEVICE", deviceName);
            this.server.adPageUrl = this.server.adPageUrl.replace("FIRMWARE", firmware);
            this.server.adPageUrl = this.server.adPageUrl.replace("UDIDPHONE", deviceId);
            this.server.adPageUrl = this.server.adPageUrl.replaceAll(" ", "");
            // "window" is the Context.WINDOW_SERVICE name; width and height are read in pixels
            // from the default display.
            Display display = ((WindowManager)this.server.activity.getSystemService("window")).getDefaultDisplay();
            height = display.getHeight();
            width = display.getWidth();
            // Leave room for the system bar on API 11/12 and on Kindle devices
            if(Build.VERSION.SDK_INT != 11) {
               adServer = this.server;
               if(Build.VERSION.SDK_INT != 12) {
                  if(deviceName.toLowerCase().contains("kindle")) {
                     height -= 20;
                  }
                  // Leaving the block here skips the 48-pixel reduction, so a Kindle on another
                  // API level loses only 20 pixels.
                  break label64;
               }
            }

            // Reached only on API 11 or 12, where the Kindle check is never made, e.g. a height of
            // 800 becomes 752.
            height -= 48;
         }

         adServer = this.server;
         // The size is appended after the space stripping, e.g. "&width=480&height=752".
         adServer.adPageUrl = this.server.adPageUrl + "&" + "width" + "=" + width + "&" + "height" + "=" + height;
         Log.d("AppLog", "AdServer.jpp: 1061 : ********************|| interstitial request: " + this.server.interstitialUrl);
         String response = AdServer.getHttpResponse(this.server.interstitialUrl);
         // Only null and "0" count as no interstitials here; an empty body is not rejected as it
         // is for free cash.
         if(response != null && !response.equals("0")) {
            Log.d("AppLog", "AdServer.jpp: 1066 : ********************|| interstitial response: " + response);
            // The "INTERSTITIALS:" marker is removed before splitting, e.g. "INTERSTITIALS:4|8"
            // gives ids "4" and "8".
            String[] ids = response.replace("INTERSTITIALS:", "").split("\\|");

            for(int i = 0; i < ids.length; ++i) {
               Log.d("AppLog", "AdServer.jpp: 1072 : ********************|| Attempt to load: " + ids[i]);
               // Stops at the first id whose load returns true; if none does, every id is tried
               // once.
               if(this.server.loadInterstitial(ids[i])) {
                  break;
               }
            }
         } else {
            Log.d("AppLog", "AdServer.jpp: 1079 : ********************|| Http response: " + response);
         }
      } else {
         Log.d("AppLog", "AdServer.jpp: 1083 : PAU: interstitials disabled");
      }

      this.server.isLoadingInterstitial = false;
   }
}
