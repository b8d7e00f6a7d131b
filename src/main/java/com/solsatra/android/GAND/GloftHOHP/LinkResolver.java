/*
 * Asks IGPFreemiumActivity.GetRedirectUrl for the URL's redirect target and falls back to the
 * original when it returns null. Every "link:" is removed from the result before the owner's
 * openLink receives it.
 */
package com.solsatra.android.GAND.GloftHOHP;

final class LinkResolver implements Runnable {
   final LinkHandler owner;
   final String url;

   LinkResolver(LinkHandler owner, String url) {
      this.owner = owner;
      this.url = url;
   }

   @Override
   public final void run() {
      String resolved = IGPFreemiumActivity.GetRedirectUrl(this.url);
      if(resolved == null) {
         resolved = this.url;
      }

      this.owner.openLink(resolved.replace("link:", ""));
   }
}
