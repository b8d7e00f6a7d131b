/*
 * Fetches a page's text with AdServer.getHttpResponse and writes it as UTF-8 into the named file,
 * creating the folder first. download() sets the error flag that hasError() reads afterwards.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads a web page into a file of a folder (made when missing); hasError() tells whether it failed.
 */
final class HTMLResourceDownloader {
    private final String url;
    private final String dir;
    private final String fileName;
    private boolean error = false;

    HTMLResourceDownloader(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    void download() {
        String page = AdServer.getHttpResponse(url);
        // A null response marks failure and returns before any file is opened, so an existing file
        // is neither created nor overwritten.
        error = page == null;
        if (error) {
            Log.d("AppLog", "HTMLResourceDownloader: no page at " + url);
            return;
        }
        try {
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // stream below throws and the catch sets the error.
            new File(dir).mkdirs();
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                out.write(page.getBytes("UTF-8"));
            } finally {
                // Closing in finally releases the file even when write throws; that exception
                // still reaches the catch and marks the download failed.
                out.close();
            }
        } catch (Exception e) {
            Log.d("AppLog", "HTMLResourceDownloader: could not write " + dir + "/" + fileName + ": " + e);
            error = true;
        }
    }

    boolean hasError() {
        return error;
    }
}
