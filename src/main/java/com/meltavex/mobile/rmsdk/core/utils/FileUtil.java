/*
 * Deletes files whose names match a pattern inside one directory, and uses a FileFilter callback
 * as the deletion loop. Each accept call deletes the file if it matches and returns false, so
 * listFiles yields an empty array, which is discarded. deleteDir removes files with .ejs or .ejd
 * in their names and then tries to remove the directory. deleteFileUnderDir removes files with a
 * fixed log-name prefix that are older than two days.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import android.util.Log;

import java.io.File;
import java.io.FileFilter;

public class FileUtil {

    private static final String logTag = "FileUtil";

    private static final boolean DEBUG = false;

    private static final void LOGD(String info) {
        if (DEBUG) {
            Log.d(logTag, info);
        }
    }

    /**
     * 删除目录下的特定文件，然后删除目录
     * 
     * @param dir
     */
    public static final boolean deleteDir(File dir) {
        // the filter deletes matching files itself; the listing result is not used
        dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Uses contains, not endsWith, so "a.ejs.bak" also matches; directories are never
                // deleted by the filter.
                if ((pathname.isFile() && pathname.getName().contains(".ejs"))
                        || (pathname.isFile() && pathname.getName().contains(".ejd"))) {
                    pathname.delete();
                }
                return false;
            }
        });
        // File.delete removes a directory only when it is empty, so non-matching files or
        // subdirectories keep it in place; true is returned either way.
        dir.delete();
        return true;
    }

    /**
     * 删除dir目录下有特征的文件
     * 
     * @param dir
     * @return
     */
    public static final boolean deleteFileUnderDir(File dir) {
        LOGD("[[deleteFileUnderDir]] dir = " + dir.getAbsolutePath());
        // the filter deletes old log files itself; the listing result is not used
        dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // 2*24*3600*1000 = 172,800,000 ms, which still fits in int before widening to
                // long. The cutoff is recomputed for each file, so it moves forward slightly while
                // listing.
                long delTime = System.currentTimeMillis() - 2 * 24 * 3600 * 1000;
                if (pathname.isFile() && (pathname.getName().startsWith("renren-log-"))
                        && pathname.lastModified() < delTime) // 两天前
                {
                    pathname.delete();
                    LOGD("==== delete log: " + pathname.getAbsolutePath());
                }
                return false;
            }
        });
        // Returns true whether or not any file was actually deleted.
        return true;
    }

}
