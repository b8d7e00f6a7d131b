/*
 * Shows a stored welcome screen for a given id and language index, downloading it first if needed.
 * It polls the static SplashScreenActivity.isDownloading flag, sleeping the running thread, until
 * any ongoing download ends. If isWSReady returns 0, it calls downloadWS and polls again. Once the
 * waiting is over, it looks for welcome.html in the per-id, per-language folder on external
 * storage. If the file is there, it launches SplashScreenActivity with the file path, the current
 * language and wasCached set.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

import java.io.File;

final class LocalWelcomeShower implements Runnable {
   final String welcomeId;
   final int langIndex;

   LocalWelcomeShower(String welcomeId, int langIndex) {
      this.welcomeId = welcomeId;
      this.langIndex = langIndex;
   }

   @Override
   public final void run() {
      Log.d("AppLog", "SplashScreenActivity.jpp: 545 : :::::::: showLocalWS with ID:" + this.welcomeId + " and lang:" + this.langIndex);
      if(SplashScreenActivity.isDownloading) {
         Log.d("AppLog", "SplashScreenActivity.jpp: 548 : :::::::: Waiting for all downloads to finish...");

         // There is no time limit; interruptions are ignored and polling goes on until the flag
         // clears.
         while(SplashScreenActivity.isDownloading) {
            try {
               Thread.sleep(50L);
            } catch (Exception e) {
            }
         }

         Log.d("AppLog", "SplashScreenActivity.jpp: 552 : :::::::: Done.");
      }

      if(SplashScreenActivity.isWSReady(this.welcomeId, this.langIndex) == 0) {
         Log.d("AppLog", "SplashScreenActivity.jpp: 557 : :::::::: Welcome screen not found, starting download...");
         SplashScreenActivity.downloadWS(this.welcomeId, this.langIndex);

         // The do-while sleeps once before its first check, so if downloadWS has not set the flag
         // within 100 ms the loop ends after that single sleep.
         do {
            try {
               Thread.sleep(100L);
            } catch (Exception e) {
            }
         } while(SplashScreenActivity.isDownloading);
      }

      if(Environment.getExternalStorageState().equals("mounted")) {
         String screenDir;
         // getExternalFilesDir exists from API 8; older devices use the download cache directory
         // with an extra "HOHP" folder.
         if(Build.VERSION.SDK_INT >= 8) {
            screenDir = SUtils.getContext().getExternalFilesDir(null) + "/WelcomeScreens/" + this.welcomeId + "/" + SplashScreenActivity.langFolders[this.langIndex];
         } else {
            screenDir = Environment.getDownloadCacheDirectory() + "/WelcomeScreens/HOHP/" + this.welcomeId + "/" + SplashScreenActivity.langFolders[this.langIndex];
         }

         // The file check is the only test of success, so a failed or skipped download just falls
         // through to the log below.
         if((new File(screenDir + "/welcome.html")).exists()) {
            Log.d("AppLog", "SplashScreenActivity.jpp: 578 : :::::::: File was found. Showing downloaded welcome screen.");
            Intent intent = new Intent(SUtils.getContext(), SplashScreenActivity.class);
            // The language extra is taken from SplashScreenActivity.currentLanguage, not from
            // langIndex.
            intent.putExtra("language", SplashScreenActivity.currentLanguage);
            intent.putExtra("filePath", screenDir + "/welcome.html");
            intent.putExtra("wasCached", true);
            SUtils.getContext().startActivity(intent);
         } else {
            Log.d("AppLog", "SplashScreenActivity.jpp: 587 : :::::::: File not found. Welcome Screen not displayed");
         }
      } else {
         Log.d("AppLog", "SplashScreenActivity.jpp: 592 : :::::::: External storage is not mounted. Welcome Screen not displayed");
      }

   }
}
