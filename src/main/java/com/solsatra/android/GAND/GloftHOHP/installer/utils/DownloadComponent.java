package com.solsatra.android.GAND.GloftHOHP.installer.utils;

import java.util.Vector;

/**
 * One download of the installer: a Downloader over a list of entries, which the installer starts,
 * polls until it is done and may stop.
 */
public class DownloadComponent {
    private final Downloader downloader;
    private volatile boolean stopped;

    /**
     * Builds the sections, which resolves the address's redirect: call it off the UI thread.
     */
    public DownloadComponent(String url, String directory, Vector<DownloadEntry> entries, int retryLimit,
                             long totalSize) {
        downloader = new Downloader(url, directory, entries, retryLimit, totalSize);
    }

    public final void startDownload() {
        downloader.startThreads();
    }

    /**
     * One poll of the sections (restarts the failed ones that may retry, starts the waiting ones);
     * true once the download completed, failed or was stopped.
     */
    public final boolean isDone() {
        if (!stopped) {
            downloader.checkSections();
        }
        return stopped || downloader.complete || downloader.failed;
    }

    public final boolean isComplete() {
        return downloader.complete && !stopped;
    }

    /**
     * A section ran out of retries (or the sections could not be built).
     */
    public final boolean isFailed() {
        return downloader.failed && !stopped;
    }

    public final long getDownloadedBytes() {
        return downloader.getDownloadedBytes();
    }

    public final void stopDownload() {
        stopped = true;
        downloader.stopThreads();
    }
}
