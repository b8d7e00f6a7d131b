/*
 * Background thread that stops every download component of the installer. Afterwards it closes the
 * total-download timing measurement, but only when a real download size was required.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import com.solsatra.android.GAND.GloftHOHP.installer.utils.DownloadComponent;
import com.solsatra.android.GAND.GloftHOHP.utils.GoogleAnalyticsTracker;
import com.solsatra.android.GAND.GloftHOHP.utils.TimingConstants;

import java.util.Iterator;

final class StopDownloadsThread extends Thread {
    final GameInstaller installer;

    StopDownloadsThread(GameInstaller gameInstaller) {
        this.installer = gameInstaller;
    }

    @Override
    public final void run() {
        // Stopping happens on this thread so the caller does not block while each component shuts
        // down.
        Iterator it = this.installer.downloadComponents.iterator();
        while (it.hasNext()) {
            ((DownloadComponent) it.next()).stopDownload();
        }
        // When the required size is zero or less, no timing is reported.
        if (GameInstaller.m_iRealRequiredSize > 0) {
            GoogleAnalyticsTracker.stopTimingTracking("Installer", System.currentTimeMillis(), "Total Download Time", TimingConstants.TOTAL_DOWNLOAD_TIME);
        }
    }
}
