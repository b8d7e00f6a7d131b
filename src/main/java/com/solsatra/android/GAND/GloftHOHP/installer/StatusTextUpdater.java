/*
 * Runnable that makes the installer's status text view visible and sets its text. If the current
 * layout has no such view, nothing changes.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import android.widget.TextView;

final class StatusTextUpdater implements Runnable {
   final GameInstaller installer;
   final String text;

   StatusTextUpdater(GameInstaller installer, String text) {
      this.installer = installer;
      this.text = text;
   }

   @Override
   public final void run() {
      try {
         TextView statusView;
         if ((statusView = (TextView)this.installer.findViewById(2131558437)) != null) {
            statusView.setVisibility(0);
            statusView.setText(this.text);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
