/*
 * Streams one byte range of the packed data file on its own thread and cuts it into one file per
 * entry under the download folder, checking each file's MD5 once it is written. The range starts
 * at the first entry's offset and spans the summed entry sizes, so the entries must be adjacent
 * and listed in file order. Other threads read the volatile flags and the byte count, pause the
 * section through Downloader.paused and end it with stopDownload.
 */
package com.solsatra.android.GAND.GloftHOHP.installer.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Downloads a run of consecutive entries with one HTTP Range request over the packed data file,
 * splitting the stream into one file per entry under the download folder, and checks each file's
 * MD5. A failed section is replaced by a copy with one retry fewer.
 */
final class Section extends Thread {
    private final String url;
    private final String directory;
    private final Vector<DownloadEntry> entries;
    /**
     * Each retry copy lowers this by one, and canRetry turns false once it reaches 0.
     */
    private final int retriesLeft;
    private final int index;
    private final HttpClient client = new HttpClient();
    private volatile boolean failed;
    private volatile boolean completed;
    private volatile boolean stopped;
    /**
     * Only run writes this, so readers see a running total over all entries of this section.
     */
    private volatile long downloadedBytes;

    Section(String url, String directory, Vector<DownloadEntry> entries, int retryLimit, int index) {
        this.url = url;
        this.directory = directory;
        this.entries = entries;
        this.retriesLeft = retryLimit;
        this.index = index;
    }

    /**
     * The retry of a failed section: same entries, one try less.
     */
    Section(Section failedSection) {
        // The copy shares the same entries Vector, so it fetches the whole range again, including
        // entries already verified. With retryLimit 2 the copies carry 1 and then 0, and the last
        // one reports canRetry false.
        this(failedSection.url, failedSection.directory, failedSection.entries, failedSection.retriesLeft - 1,
                failedSection.index);
    }

    @Override
    public final void run() {
        try {
            // An empty entries Vector throws here, and the section ends as failed.
            InputStream in = client.openRangeStreamWithLength(url, entries.get(0).getOffset(), 0, getSize());
            byte[] buffer = new byte[8192];
            for (int i = 0; i < entries.size(); i++) {
                DownloadEntry entry = entries.get(i);
                File file = new File(directory, entry.getName());
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    long left = entry.getSize();
                    while (left > 0) {
                        // Polls every 100 ms while paused; the stopped check lets a stop end the
                        // wait.
                        while (Downloader.paused && !stopped) {
                            Thread.sleep(100);
                        }
                        if (stopped) {
                            // Leaves without setting either flag, but the finally blocks still
                            // close the file and the client.
                            return;
                        }
                        // Never reads past the entry's remaining bytes, so the next entry's data
                        // stays in the stream. A 10000-byte entry takes 8192 bytes and then 1808.
                        int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (read < 0) {
                            throw new IOException("Stream ended " + left + " bytes before the end of " + entry.getName());
                        }
                        out.write(buffer, 0, read);
                        left -= read;
                        downloadedBytes += read;
                    }
                } finally {
                    out.close();
                }
                // Checked after close, so every written byte is in the file.
                if (!MD5.isValidChecksum(file.getPath(), entry.getChecksum())) {
                    throw new IOException("Wrong checksum: " + entry.getName());
                }
            }
            completed = true;
        } catch (Exception e) {
            Log.e("Solsatra", "Section.jpp: Section[" + index + "] failed, retries left: " + retriesLeft + ": " + e);
            // An error after stopDownload does not count as a failure.
            failed = !stopped;
        } finally {
            client.close();
        }
    }

    public final Vector getEntries() {
        return entries;
    }

    public final int getSize() {
        int size = 0;
        for (int i = 0; i < entries.size(); i++) {
            size += entries.get(i).getSize();
        }
        return size;
    }

    public final boolean isFailed() {
        return failed;
    }

    public final boolean canRetry() {
        return retriesLeft > 0;
    }

    public final boolean isCompleted() {
        return completed;
    }

    /**
     * Only sets the flag. It takes effect at the next pause poll or before the next read, not
     * during a read that is blocked.
     */
    public final void stopDownload() {
        stopped = true;
    }

    public final long getDownloadedBytes() {
        return downloadedBytes;
    }
}
