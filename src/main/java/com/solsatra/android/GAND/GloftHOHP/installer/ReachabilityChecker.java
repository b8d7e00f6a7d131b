/*
 * Background thread that opens an HTTP connection to one url and stores the result in the static
 * GameInstaller.isReached: TRUE if connect returns, FALSE on any exception.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import java.net.HttpURLConnection;
import java.net.URL;

final class ReachabilityChecker extends Thread {
   final GameInstaller installer;
   final String url;

   ReachabilityChecker(GameInstaller installer, String url) {
      this.installer = installer;
      this.url = url;
   }

   @Override
   public final void run() {
      try {
         HttpURLConnection connection;
         (connection = (HttpURLConnection)(new URL(this.url)).openConnection()).connect();
         // Only connect is attempted and no response code is read, so any server that answers
         // counts as reached.
         GameInstaller.isReached = Boolean.TRUE;
         if (connection != null) {
            connection.disconnect();
         }

      } catch (Exception e) {
         e.printStackTrace();
         GameInstaller.isReached = Boolean.FALSE;
      }
   }
}
