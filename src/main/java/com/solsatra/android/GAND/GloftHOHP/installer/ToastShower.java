/*
 * Runnable that inflates a custom toast layout, fills in the message and an optional detail line,
 * and shows it as a long toast centered on screen. It creates views and a Toast, so it is meant to
 * run on the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

final class ToastShower implements Runnable {
   final GameInstaller installer;
   final String message;
   final String detail;

   ToastShower(GameInstaller installer, String message, String detail) {
      this.installer = installer;
      this.message = message;
      this.detail = detail;
   }

   @Override
   public final void run() {
      View layout = this.installer.getLayoutInflater().inflate(2130903058, (ViewGroup)this.installer.findViewById(2131558439));
      ((TextView)layout.findViewById(2131558443)).setText(this.message);
      // When detail is null, the detail view keeps the text the layout defines.
      if (this.detail != null) {
         ((TextView)layout.findViewById(2131558442)).setText(this.detail);
      }

      Toast toast;
      (toast = new Toast(this.installer.getApplicationContext())).setGravity(17, 0, 0);
      toast.setDuration(1);
      toast.setView(layout);
      toast.show();
   }
}
