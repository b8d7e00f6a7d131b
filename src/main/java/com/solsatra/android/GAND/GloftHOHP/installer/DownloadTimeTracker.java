/*
 * Background thread that calls stopDownload on each DownloadComponent in the installer's
 * downloadComponents list. After that, if the static m_iRealRequiredSize is positive, it ends the
 * Google Analytics timing for total download time.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import com.solsatra.android.GAND.GloftHOHP.installer.utils.DownloadComponent;
import com.solsatra.android.GAND.GloftHOHP.utils.GoogleAnalyticsTracker;
import com.solsatra.android.GAND.GloftHOHP.utils.TimingConstants;

import java.util.Iterator;

final class DownloadTimeTracker extends Thread {
   final GameInstaller installer;

   DownloadTimeTracker(GameInstaller installer) {
      this.installer = installer;
   }

   @Override
   public final void run() {
      Iterator components = this.installer.downloadComponents.iterator();

      while(components.hasNext()) {
         DownloadComponent component = (DownloadComponent)components.next();
         component.stopDownload();
      }

      // A required size of zero or less sends no timing event, but the components are stopped
      // either way.
      if (GameInstaller.m_iRealRequiredSize > 0L) {
         GoogleAnalyticsTracker.stopTimingTracking("Installer", System.currentTimeMillis(), "Total Download Time", TimingConstants.TOTAL_DOWNLOAD_TIME);
      }

   }
}
