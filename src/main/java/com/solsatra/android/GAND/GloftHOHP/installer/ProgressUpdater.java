/*
 * Runnable that copies the installer's progress into its progress bar. It normally shows
 * downloadedSize in KiB plus progressOffset, and shows progressOffset alone in installState 20 or
 * 41.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import android.widget.ProgressBar;

final class ProgressUpdater implements Runnable {
   final GameInstaller installer;

   ProgressUpdater(GameInstaller installer) {
      this.installer = installer;
   }

   @Override
   public final void run() {
      try {
         ProgressBar progressBar;
         // If the current layout has no progress bar, nothing happens.
         if ((progressBar = (ProgressBar)this.installer.findViewById(2131558436)) != null) {
            if (this.installer.installState != 20 && this.installer.installState != 41) {
               // For example, 2,097,152 bytes with offset 0 gives 2048, the same KiB unit as the
               // maximum set for states 5 and 27.
               progressBar.setProgress((int)(this.installer.downloadedSize / 1024L) + this.installer.progressOffset);
            } else {
               progressBar.setProgress(this.installer.progressOffset);
            }

            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
