/*
 * WebView client for the installer's ads page: it shows the view once a page finishes, unless an
 * error was reported first, and hides it on error. It also handles every link itself. Until the
 * first clean page finish, navigations load inside the WebView; after that, each link is handed to
 * an external viewer through a VIEW intent.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class InstallerWebViewClient extends WebViewClient {
   final GameInstaller installer;
   /**
    * Set on the first clean page finish and never cleared, so from then on every link leaves the
    * WebView.
    */
   public boolean pageLoaded = false;
   /**
    * Once set, no later page finish shows the view again.
    */
   private boolean hasError = false;

   public InstallerWebViewClient(GameInstaller installer) {
      this.installer = installer;
   }

   /**
    * A null or empty url is ignored. Flag 268435456 is FLAG_ACTIVITY_NEW_TASK, and a failure such
    * as no app to handle the url is printed.
    */
   private void openExternalUrl(String url) {
      if(url != null && url.length() > 0) {
         try {
            Intent intent;
            (intent = new Intent("android.intent.action.VIEW", Uri.parse(url))).addFlags(268435456);
            this.installer.startActivity(intent);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      if(!this.hasError) {
         this.pageLoaded = true;
         view.invalidate();
         view.setVisibility(0);
      }
   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      this.hasError = true;
      view.setVisibility(4);
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // once the ad page is shown, links open in the external browser
      if(this.pageLoaded) {
         this.openExternalUrl(url);
      } else {
         view.loadUrl(url);
      }

      // Returning true tells the WebView that this client handled the load itself.
      return true;
   }
}
