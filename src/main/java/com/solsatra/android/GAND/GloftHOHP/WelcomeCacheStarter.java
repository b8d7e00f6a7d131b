/*
 * Starts SplashScreenActivity with the given language on every path. When external storage is
 * mounted, it first has HTMLResourceDownloader fetch SplashScreenActivity.welcomeUrl into a
 * "welcome" folder. If hasError reports no problem, the intent also carries the cached file path
 * and wasCached. Otherwise the activity starts with only the language extra.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

final class WelcomeCacheStarter implements Runnable {
   final int language;

   WelcomeCacheStarter(int language) {
      this.language = language;
   }

   @Override
   public final void run() {
      boolean mounted = Environment.getExternalStorageState().equals("mounted");
      Intent intent = new Intent(SUtils.getContext(), SplashScreenActivity.class);
      intent.putExtra("language", this.language);
      if(mounted) {
         String cacheDir;
         // From API 8 the app's external files directory is used; older devices fall back to the
         // download cache directory.
         if(Build.VERSION.SDK_INT >= 8) {
            cacheDir = SUtils.getContext().getExternalFilesDir(null) + "/" + "welcome";
         } else {
            cacheDir = Environment.getDownloadCacheDirectory() + "/" + "welcome";
         }

         HTMLResourceDownloader downloader = new HTMLResourceDownloader(SplashScreenActivity.welcomeUrl, cacheDir, "welcome.html");
         downloader.download();
         // hasError is read right after download returns and decides whether the cached path is
         // passed.
         if(!downloader.hasError()) {
            Log.d("AppLog", "SplashScreenActivity.jpp: 380 : :::::::: No problem occured while caching. Open Welcome Screen.");
            // Builds the same "welcome.html" name that was passed to the downloader, so the path
            // points at the downloaded file.
            intent.putExtra("filePath", cacheDir + "/" + "welcome" + ".html");
            intent.putExtra("wasCached", true);
         } else {
            Log.d("AppLog", "SplashScreenActivity.jpp: 386 : :::::::: Problem occured while caching. Starting without cache.");
         }
      } else {
         Log.d("AppLog", "SplashScreenActivity.jpp: 391 : :::::::: External storage is not mounted. Starting without cache.");
      }

      SUtils.getContext().startActivity(intent);
   }
}
