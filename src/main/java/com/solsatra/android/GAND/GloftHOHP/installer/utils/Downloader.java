/*
 * Splits a list of download entries into sections of consecutive indices, each capped by size, and
 * runs each section as its own thread, with at most five running at once. The constructor builds
 * the sections through initialize and resolves the URL's redirects once, so every section uses the
 * final address. A caller then calls startThreads once and checkSections repeatedly. Each poll
 * restarts failed sections that may still retry, starts one queued section when fewer than five
 * are active, and sets complete or failed. startedThreads is also the index of the next section to
 * start, because sections start in list order.
 */
package com.solsatra.android.GAND.GloftHOHP.installer.utils;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.installer.GameInstaller;

import java.util.ArrayList;
import java.util.Vector;

public final class Downloader implements Downloadable {

    /**
     * Replaced by the redirect-resolved address whenever the sections are built.
     */
    public String url = "";
    public String directory = "";
    /**
     * Used only to derive the per-section size cap in createSections.
     */
    public long totalSize = 0;
    public int retryLimit = 0;
    /**
     * Set by checkSections once every section has completed; cleared by initialize.
     */
    public boolean complete;
    /**
     * Set by an initialization, start or stop error, or when every section has ended and at least
     * one is out of retries. While it is set, startThreads does nothing and checkSections only
     * stops threads.
     */
    public boolean failed;
    /**
     * Equals sections.size() after a build; the loops use it as the section bound.
     */
    private int sectionCount = 0;

    /**
     * Count of sections started so far. Since sections start in list order, it is also the index
     * of the next one to start.
     */
    private int startedThreads = 0;
    /**
     * One MiB, used as the unit of the 20 MiB section cap.
     */
    private final int chunkSize = 1024 * 1024;
    Vector<DownloadEntry> entries;

    /**
     * Static, so it is shared by every Downloader; the pause and resume methods set it, and
     * initialize clears it.
     */
    public static boolean paused = false;
    ArrayList<Section> sections;


    private void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }


    /**
     * Builds the sections right away. On failure, including a null or empty entry list, it logs,
     * records error 551 and sets failed instead of throwing.
     */
    public Downloader(String url, String directory, Vector<DownloadEntry> entries, int retryLimit,
                      long totalSize) {
        this.retryLimit = retryLimit;
        this.entries = entries;
        this.url = url;
        this.directory = directory;
        this.totalSize = totalSize;
        try {
            initialize();
        } catch (Exception e) {
            Log.e("Solsatra", "Downloader.jpp: 46 : Initialize error!");
            e.printStackTrace();
            GameInstaller.addErrorNumber(551);
            failed = true;
        }

    }

    /**
     * Walks the entries in order and starts a new section when an entry's index does not follow
     * the previous one by exactly one, or when the current section has already reached maxSize.
     * The size test runs before the entry is added, so a section can exceed the cap by up to one
     * entry. With a 10 MiB cap and 6 MiB entries, the first two go together (12 MiB) and the third
     * opens a new section. Indices 3, 4, 6 give the sections [3, 4] and [6].
     */
    private void createSections(){
        Vector<DownloadEntry> tempEntries;
        int startPosition = 0;
        int size = 0;
        // Reset so that thread starts count from the first section of the new list.
        startedThreads = 0;
        sectionCount = 0;
        // For example, a 50 MiB total gives a 10 MiB cap, while 300 MiB gives 60 MiB, which the
        // next check lowers to 20 MiB.
        long maxSize = totalSize / 5;
        // Limit each section to a fifth of the total size, at most 20 MB
        if (20 * chunkSize < maxSize) {
            maxSize = 20 * chunkSize;
        }
        sections = new ArrayList<>();
        if (entries.size() == 0) {
            return;
        }

        tempEntries = new Vector<>();

        startPosition = entries.get(0).getIndex();
        size = entries.get(0).getSize();
        tempEntries.add(entries.get(0));
        HttpClient test = new HttpClient();

        // Resolved once here, so every section gets the final URL. If resolving fails, the URL
        // comes back with only its spaces encoded.
        url = test.resolveRedirect(url);
        test.close();

        for (int i = 1; i < entries.size(); i++) {
            if (startPosition + 1 != entries.get(i).getIndex() || size >= maxSize) {
                Section section = new Section(url, directory, tempEntries,
                        retryLimit, sections.size());
                sections.add(section);
                sectionCount++;
                tempEntries = new Vector<>();
                tempEntries.add(entries.get(i));
                size = entries.get(i).getSize();
            } else {
                tempEntries.add(entries.get(i));
                size += entries.get(i).getSize();
            }
            startPosition = entries.get(i).getIndex();
        }

        // The loop only closes a section when a new one begins, so the last group is added here.
        Section section = new Section(url, directory, tempEntries,
                retryLimit, sections.size());
        sections.add(section);
        sectionCount++;

        for (int i = 0; i < sectionCount; i++) {
            Log.d("Solsatra", "Downloader.jpp: 284 : Section[" + i + "]:");
            for (int i2 = 0; i2 < sections.get(i).getEntries().size(); i2++) {
                Log.d("Solsatra", "Downloader.jpp: 287 : Section[" + i + "]:" + ((DownloadEntry) sections.get(i)
                        .getEntries().get(i2)).getName() + ", " +
                        ((DownloadEntry) sections.get(i).getEntries().get(i2)).getSize() + ", " + ((DownloadEntry) sections.get(i).getEntries().get(i2))
                        .getOffset() + ", " + ((DownloadEntry) sections.get(i).getEntries().get(i2)).getChecksum());
            }

        }
    }

    /**
     * Same grouping as createSections, but with a cap given by the caller and without resetting
     * startedThreads.
     */
    private void splitSections(long maxSize) {
        Vector<DownloadEntry> tempEntries;
        int startPosition = 0;
        int size = 0;
        sectionCount = 0;

        sections = new ArrayList<>();
        if (entries.size() == 0) {
            return;
        }

        tempEntries = new Vector<>();

        startPosition = entries.get(0).getIndex();
        size = entries.get(0).getSize();
        tempEntries.add(entries.get(0));
        HttpClient test = new HttpClient();

        url = test.resolveRedirect(url);
        test.close();

        for (int i = 1; i < entries.size(); i++) {
            if (startPosition + 1 != entries.get(i).getIndex() || size >= maxSize) {
                Section section = new Section(url, directory, tempEntries,
                        retryLimit, sections.size());
                sections.add(section);
                sectionCount++;
                tempEntries = new Vector<>();
                tempEntries.add(entries.get(i));
                size = entries.get(i).getSize();
            } else {
                tempEntries.add(entries.get(i));
                size += entries.get(i).getSize();
            }
            startPosition = entries.get(i).getIndex();
        }

        Section section = new Section(url, directory, tempEntries,
                retryLimit, sections.size());
        sections.add(section);
        sectionCount++;

        for (int i = 0; i < sectionCount; i++) {
            Log.d("Solsatra", "Downloader.jpp: 284 : Section[" + i + "]:");
            for (int i2 = 0; i2 < sections.get(i).getEntries().size(); i2++) {
                Log.d("Solsatra", "Downloader.jpp: 287 : Section[" + i + "]:" + ((DownloadEntry) sections.get(i)
                        .getEntries().get(i2)).getName() + ", " +
                        ((DownloadEntry) sections.get(i).getEntries().get(i2)).getSize() + ", " + ((DownloadEntry) sections.get(i).getEntries().get(i2))
                        .getOffset() + ", " + ((DownloadEntry) sections.get(i).getEntries().get(i2)).getChecksum());
            }

        }
    }

    /**
     * Throws on a null or empty entry list, which callers turn into failed. Otherwise it rebuilds
     * the sections and clears complete and the shared paused flag.
     */
    public final void initialize() throws Exception {
        if (entries == null || (entries.size() <= 0)) {
            throw new Exception();
        }
        createSections();
        complete = false;
        paused = false;
    }

    /**
     * Sums the sizes reported by the built sections.
     */
    private int getSectionsSize(){
        int size = 0;
        for(int i=0; i< sectionCount;i++){
            size+=sections.get(i).getSize();
        }
        return size;
    }

    /**
     * Replaces the entry list and rebuilds the sections from scratch. failed is cleared first, so
     * a successful rebuild can be started again; a failed rebuild records error 552.
     */
    public final void reinitialize(Vector<DownloadEntry> entries) {
        this.entries = entries;
        failed = false;
        try {
            initialize();
        } catch (Exception e) {
            Log.e("Solsatra", "Downloader.jpp: 64 : Retry Initialize error!");
            e.printStackTrace();
            GameInstaller.addErrorNumber(552);
            failed = true;
        }
    }

    /**
     * Starts the first sections, at most five; any error records 553 and sets failed. Later
     * sections start one per checkSections call.
     */
    public final void startThreads() {
        if (!failed) {
            try {
                int threadStart = sectionCount;
                if (threadStart >= 5) {
                    threadStart = 5;
                }
                for (int i = 0; i < threadStart; i++) {
                    Log.d("Solsatra", "Downloader.jpp: 120 : Start new thread: " + (startedThreads + 1) +
                            " out of " + sectionCount + " sections needed");
                    sections.get(i).start();
                    startedThreads++;
                }
            } catch (Exception e) {

                e.printStackTrace();
                GameInstaller.addErrorNumber(553);
                failed = true;
            }
        }
    }

    public final void checkSections() {
        int sectionsFailed;
        int completedDownloads;

        if (failed) {
            stopThreads();
        } else {
            sectionsFailed = 0;
            completedDownloads = 0;
            for (int i = 0; i < sectionCount; i++) {
                if (sections.get(i).isFailed()) {
                    // A retryable failure is stopped, swapped for a new Section built from the old
                    // one, and started. It then counts as neither failed nor complete, so it stays
                    // active.
                    if (sections.get(i).canRetry()) {
                        sections.get(i).stopDownload();
                        sections.set(i, new Section(sections.get(i)));
                        sections.get(i).start();
                        Log.d("Solsatra", "Downloader.jpp: 151 : Restart Section: " + i + " out of " +
                                sectionCount + " sections needed");
                    } else {
                        sectionsFailed++;
                    }
                } else if (sections.get(i).isCompleted()) {
                    completedDownloads++;
                }
            }

            // Once every section has ended and at least one is out of retries, the whole download
            // fails. Because of this return, complete is set below only when no section failed.
            if (sectionsFailed > 0 && (sectionsFailed + completedDownloads) == sectionCount) {
                failed = true;
                stopThreads();
                return;
            }

            // Active sections are the started ones minus the ended ones. Example: 8 sections, 5
            // started and 1 completed gives 4 active, so section 5 starts and startedThreads
            // becomes 6. Only one section starts per call.
            if (((startedThreads - (sectionsFailed + completedDownloads)) < 5) && (startedThreads < sectionCount)) {

                Log.d("Solsatra", "Downloader.jpp: 172 : Start new thread: " + (startedThreads + 1)
                        + " out of " + sectionCount + " sections needed");
                sections.get(startedThreads).start();
                startedThreads++;
            }
            if (((sectionsFailed + completedDownloads) >= sectionCount)) {
                Log.d("Solsatra", "Downloader.jpp: 180 : file Downloading completed!");
                complete = true;
            }
        }
    }

    /**
     * Stops every section in the list, started or not; an error records 554 and sets failed.
     */
    public final void stopThreads() {
        int i;
        try {
            for (i = 0; i < sections.size(); i++) {
                Log.d("Solsatra", "Downloader.jpp: 190 : Stop section thread: " + (i + 1) +
                        " out of " + sections.size());
                if (sections.get(i) != null) {
                    sections.get(i).stopDownload();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            GameInstaller.addErrorNumber(554);
            failed = true;
        }
    }

    /**
     * Sums the bytes each built section reports.
     */
    public final long getDownloadedBytes() {
        long downloadBytes = 0;
        for (int i = 0; i < sectionCount; i++) {
            downloadBytes += sections.get(i).getDownloadedBytes();
        }
        return downloadBytes;
    }

    /**
     * Path of joinedFile.zip inside the download directory.
     */
    private String getJoinedFilePath() {
        return directory + "/" + "joinedFile.zip";

    }

    private static void pause() {
        paused = true;
    }

    private static void resume() {
        paused = false;
    }

}
