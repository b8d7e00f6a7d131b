/*
 * Sends usage events as one-key JSON requests through the connect center, and writes messages
 * framed by equals signs to the Android log under a single fixed tag.
 */
package com.meltavex.mobile.rmsdk.component.share.utils;

import android.content.Context;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.ActionLogRequest;

public class LogUtils {

    public static final String LOG_CODE_18001 = "18001";

    public static final String LOG_CODE_18002 = "18002";


    private static final String APP_ID = "YOUR_APP_ID";

    private static final String PROJECT_KEY = "12";

    public static final String SDK_VERSION = "4.0.0-release";
    /**
     * 统计日志
     * 
     * @param jsonString
     * @param context
     */
    public static void actionLog(String jsonString, Context context) {
        try {
            // The code becomes the key of a one-entry JSON object; LOG_CODE_18001 gives {"
            // 18001":1}, with a space before the code inside the key.
            jsonString = "{\" " + jsonString + "\":1}";
            ActionLogRequest request = new ActionLogRequest(jsonString, APP_ID, "Android", SDK_VERSION);
            // No callback is passed, and any exception from building or sending the request is
            // swallowed, so the caller is never interrupted.
            RMConnectCenter.getInstance(context).request(request, null);
        } catch (Exception e) {

        }
    }

    public static void log(String tag, String mesage) {
        Log.i("Renren Share Component", "==========" + tag + "/" + mesage + "==========");
    }

    public static void logError(String tag, String mesage) {
        Log.e("Renren Share Component", "==========" + tag + "/" + mesage + "==========");
    }

    public static void setProjectID(Context context) {
        // Stores PROJECT_KEY in the environment settings for this context.
        EnvironmentUtil.getInstance(context).setProjectKey(PROJECT_KEY);
    }
}
