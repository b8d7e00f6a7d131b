package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.content.Context;

import java.util.Calendar;

/**
 * Do not disturb: while enabled, notifications posted in the daily window [start, end) (hours of
 * the day, 0-23; the window may run past midnight) come without sound, vibration or lights.
 */
final class DontDisturbPolicy {
    static final String KEY_ENABLED = "DontDisturbEnable";
    static final String KEY_START = "DontDisturbStart";
    static final String KEY_END = "DontDisturbEnd";

    static boolean isDontDisturbEnable(Context context)
    {
        return Prefs.get(context).getBoolean(KEY_ENABLED, false);
    }

    static void setDontDisturbEnable(Context context, boolean enable)
    {
        Prefs.get(context).edit().putBoolean(KEY_ENABLED, enable).commit();
    }

    static void setDontDisturbTime(Context context, int start, int end)
    {
        Prefs.get(context).edit().putInt(KEY_START, start).putInt(KEY_END, end).commit();
    }

    static boolean isDontDisturbeTime(Context context)
    {
        if (!isDontDisturbEnable(context))
            return false;

        int start = Prefs.get(context).getInt(KEY_START, 0);
        int end = Prefs.get(context).getInt(KEY_END, 0);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        if (start <= end)
            return hour >= start && hour < end;
        return hour >= start || hour < end; // across midnight
    }
}
