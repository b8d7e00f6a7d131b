package com.solsatra.android.GAND.GloftHOHP.installer.utils;

/**
 * One archive of the game's data: its place in the packed data file (index and byte offset), its
 * size, its MD5 and the folder it unpacks into, relative to the data folder.
 */
public class DownloadEntry {
    private final int index;
    private final String fileName;
    private final String folder;
    private final int size;
    private final long offset;
    private final String checksum;

    public DownloadEntry(int index, String fileName, String folder, int size, long offset, String checksum) {
        this.index = index;
        this.fileName = fileName;
        this.folder = folder;
        this.size = size;
        this.offset = offset;
        this.checksum = checksum;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The archive's path relative to the data folder, where it is downloaded to.
     */
    public String getName() {
        return folder + "/" + fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFolder() {
        return folder;
    }

    public int getSize() {
        return size;
    }

    public long getOffset() {
        return offset;
    }

    /**
     * Lowercase hex, as MD5.getMD5Checksum gives it.
     */
    public String getChecksum() {
        return checksum;
    }
}
