package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push settings and ids (user ids and tokens, notification id, enable flag, do-not-disturb
 * window, local alarms), kept in one preferences file.
 */
public final class Prefs {
    static final String PREFS_NAME = "PushNotification";
    static final String KEY_ENABLED = "PushEnabled";

    // application context, used when a caller has none at hand
    static Context appContext;

    static void init(Context context)
    {
        appContext = context.getApplicationContext();
    }

    public static SharedPreferences get(Context context)
    {
        return (context != null ? context : appContext).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Context context)
    {
        return get(context).getBoolean(KEY_ENABLED, true);
    }

    static void setEnabled(Context context, boolean enabled)
    {
        get(context).edit().putBoolean(KEY_ENABLED, enabled).commit();
    }
}
