/*
 * Keeps the error-code-to-message table as a Properties map in one process-wide instance, mirrored
 * to an XML file in the app's private directory. The constructor loads that file when present;
 * updateErrorInfo replaces the whole map, stamps the updatetime key and rewrites the file;
 * needUpdate compares that stamp against a 90-day interval. Lookups read only the in-memory map.
 */
package com.meltavex.mobile.rmsdk.core.errorhandler;

import android.content.Context;
import android.util.Log;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;

/**
 * 获得错误的信息的工具类，采用Properties格式，key为错误码，value为错误信息，
 * 此外还有个key为updatetime的value，为上次的更新时间
 * 实现对该错误码更新信息的更新和读取
 */
public class ServerErrorUtils {
    private static final String LOG_TAG = "ServerErrorUtils";
    private static final boolean DEBUG = false;

    /**
     * 60*60*24*90 is 7,776,000 seconds; the long literal 1000l makes the last multiply 64-bit,
     * giving 7,776,000,000 ms, which would overflow an int.
     */
    private static final long UPDATE_INTERVAL_MS = 60 * 60 * 24 * 90 * 1000l; // 更新时间是90天
    private static final String ERROR_DIR_NAME = "renrenerror";
    private static final String ERROR_FILE_NAME = "error.xml";
    
    private static ServerErrorUtils instance;
    private Properties errorProperties;  // 包含错误码和更新时间
    private Context context;


    /**
     * With no saved file the map starts empty, so needUpdate returns true until the first
     * successful update.
     */
    private ServerErrorUtils(Context context) {
        this.context = context;
        errorProperties = new Properties();
        File errorDir = this.context.getDir(ERROR_DIR_NAME, Context.MODE_PRIVATE);
        File errorFile = new File(errorDir, ERROR_FILE_NAME);
        if (errorFile.exists()) {
            loadErrorInfoFromFile(errorFile);
        }
    }

    private static final void LOGD(String msg) {
        if (DEBUG) {
            Log.d(LOG_TAG, msg);
        }
    }

    private void saveErrorInfoToFile(File outFile) {
        LOGD("[[saveErrorInfoToFile]] save data to file : " + outFile.getAbsolutePath());
        OutputStream outStream = null;
        try {
            outStream = new FileOutputStream(outFile);
            // Any error is printed and swallowed, so the in-memory map stays updated even when the
            // file was not written.
            errorProperties.storeToXML(outStream, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CacheManager.closeQuietly(outStream);
        }
    }

    private void loadErrorInfoFromFile(File inFile) {
        LOGD("[[loadErrorInfoFromFile]] load data from file : " + inFile.getAbsolutePath());
        InputStream inStream = null;
        try {
            inStream = new FileInputStream(inFile);
            errorProperties.loadFromXML(inStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CacheManager.closeQuietly(inStream);
        }
    }
    
    private static void dumpErrorMap() {
    }

    /**
     * Lazily creates the single instance with the first context passed; later calls ignore their
     * argument and return that same object.
     */
    public static ServerErrorUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ServerErrorUtils(context);
        }
        return instance;
    }

    public String getErrorStringByCode(long errorCode) {
        String result = null;
        // Negative codes return null without a lookup, as do codes with no entry in the map.
        if (errorCode >= 0) {  // error code只取非负数
            String key = String.valueOf(errorCode);
            result = errorProperties.getProperty(key);
        }
        return result;
    }

    public long getLastUpdateTime() {
        // Stays -1 when updatetime is missing or not a valid long, and needUpdate treats -1 as
        // stale.
        long result = -1;
        if (errorProperties != null) {
            String value = errorProperties.getProperty("updatetime");
            if (value != null) {
                try {
                    result = Long.parseLong(value);
                } catch (Exception e) {

                }
            }
        }
        return result;
    }


    /**
     * 判断是否需要更新，最小需要两组数据，一组是实际的错误码和错误信息，另一组是更新时间
     */
    public boolean needUpdate() {
        boolean result = true;
        // Two entries is the minimum usable table: one error entry plus updatetime. Example:
        // stamped at T, a check at T+89 days gives false; at T+91 days T plus the interval is no
        // longer greater than now, so true.
        if (errorProperties != null && errorProperties.size() >= 2) {
            long updateTime = getLastUpdateTime();
            if (updateTime != -1) {
                if (updateTime + UPDATE_INTERVAL_MS > System.currentTimeMillis()) {
                    result = false; // 在有效期内则不需要更新
                }
            }
        }
        return result;
    }


    public void updateErrorInfo(List<ErrorMsgResponse$ErrorInfoItem> newInfoList) {
        if (newInfoList != null) {
            // The old table is dropped whole, so codes absent from the new list vanish and
            // duplicate codes keep the last message; an empty list leaves only updatetime, size 1,
            // so needUpdate still reports true.
            errorProperties.clear();
            for (ErrorMsgResponse$ErrorInfoItem item : newInfoList) {
                LOGD("[[updateErrorInfo]] update property by key : " + item.errorCode + " value : " + item.errorMsg);
                errorProperties.setProperty(String.valueOf(item.errorCode), item.errorMsg);
            }

            // 更新更新时间
            errorProperties.setProperty("updatetime", String.valueOf(System.currentTimeMillis()));

            // 写入文件
            File errorFile = new File(context.getDir(ERROR_DIR_NAME, Context.MODE_PRIVATE), ERROR_FILE_NAME);
            // The old file is removed before writing, so a failed write leaves no file for the
            // next start to load.
            if (errorFile.exists()) {
                errorFile.delete();
            }
            saveErrorInfoToFile(errorFile);
        }
    }
}
