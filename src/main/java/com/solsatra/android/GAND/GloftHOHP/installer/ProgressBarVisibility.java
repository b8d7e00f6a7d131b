/*
 * Runnable that makes a ProgressBar found by id on the installer VISIBLE (0) or GONE (8). A lookup
 * or cast failure is printed.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import android.widget.ProgressBar;

final class ProgressBarVisibility implements Runnable {
   final GameInstaller installer;
   final int viewId;
   final boolean visible;

   ProgressBarVisibility(GameInstaller installer, int viewId, boolean visible) {
      this.installer = installer;
      this.viewId = viewId;
      this.visible = visible;
   }

   @Override
   public final void run() {
      try {
         ((ProgressBar)this.installer.findViewById(this.viewId)).setVisibility(this.visible ? 0 : 8);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
