/*
 * Runs with the '|'-separated id list from FreeCashLoader and asks the server to show each id in
 * turn.
 */
package com.solsatra.android.GAND.GloftHOHP;

final class FreeCashItemLoader implements Runnable {
   final String response;
   final FreeCashLoader loader;

   FreeCashItemLoader(FreeCashLoader loader, String response) {
      this.loader = loader;
      this.response = response;
   }

   @Override
   public final void run() {
      // split takes a regex, so the pipe is escaped; an empty string yields one empty id.
      String[] ids = this.response.split("\\|");

      // Try each offer until one is shown
      for(int i = 0; i < ids.length; ++i) {
         boolean shown = this.loader.server.showFreeCash(ids[i]);
         if(shown) {
            break;
         }
      }

   }
}
