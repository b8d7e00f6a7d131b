/*
 * Runnable that shows or hides the FrameLayout holding the installer button with the given id.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import android.widget.Button;
import android.widget.FrameLayout;

final class ButtonContainerVisibility implements Runnable {
   final GameInstaller installer;
   final int buttonId;
   final boolean visible;

   ButtonContainerVisibility(GameInstaller installer, int buttonId, boolean visible) {
      this.installer = installer;
      this.buttonId = buttonId;
      this.visible = visible;
   }

   @Override
   public final void run() {
      try {
         Button button;
         FrameLayout container;
         (container = (FrameLayout)(button = (Button)this.installer.findViewById(this.buttonId)).getParent()).setVisibility(this.visible ? 0 : 8);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
