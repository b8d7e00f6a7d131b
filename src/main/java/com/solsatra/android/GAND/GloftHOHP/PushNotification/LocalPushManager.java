/*
 * Turns a Bundle payload into a JSON record of fire time and data, stores it in the push
 * preferences under the next PN_LID_n id, and schedules a wake-up alarm whose PendingIntent
 * request code is n. Every method reads the static context, so Init must run first. CancelAlarm
 * and CancelAll drop the stored record and its alarm. LoadAlarmInfo rebuilds alarms from the
 * records that remain.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local pushes: each one is an AlarmManager alarm that broadcasts its payload to LocalPushReceiver.
 * Alarms are kept in the push preferences under their id (PN_LID_n) until they fire or are
 * cancelled, so that they can be armed again after a reboot.
 */
final class LocalPushManager {
    static final String ID_PREFIX = "PN_LID_";
    static final String KEY_COUNTER = "LocalPushCounter";
    static final String KEY_WHEN = "when";
    static final String KEY_DATA = "data";

    /**
     * Shared by all methods; null until Init runs.
     */
    static Context context;

    static void Init()
    {
        Init(C2DMAndroidUtils.activityRef.get());
    }

    static void Init(Context ctx)
    {
        // Only the application context is kept, so this static field does not keep the calling
        // activity alive.
        context = ctx.getApplicationContext();
    }

    /** Sets an alarm that shows the payload in delaySeconds and returns its id. */
    static String SetAlarm(Bundle payload, int delaySeconds)
    {
        SharedPreferences p = Prefs.get(context);
        // The counter gives ids in order: counter 3 yields PN_LID_3 and stores 4, so the next
        // alarm gets a new request code.
        int n = p.getInt(KEY_COUNTER, 0);
        String id = ID_PREFIX + n;
        try {
            JSONObject data = new JSONObject();
            for (String key : payload.keySet()) {
                // Values go in as objects, but arm reads them back with getString, so the receiver
                // gets every value as a string.
                data.put(key, payload.get(key));
            }
            JSONObject alarm = new JSONObject();
            // The long multiplier keeps large delays from overflowing int: 90 seconds becomes now
            // plus 90000 ms.
            alarm.put(KEY_WHEN, System.currentTimeMillis() + delaySeconds * 1000L);
            alarm.put(KEY_DATA, data);
            p.edit().putInt(KEY_COUNTER, n + 1).putString(id, alarm.toString()).commit();
            arm(id, alarm);
        } catch (JSONException e) {
            Log.e("Solsatra", "LocalPushManager: cannot keep alarm " + id + ": " + e);
            return C2DMAndroidUtils.RESULT_ERROR;
        }
        Log.d("Solsatra", "LocalPushManager: [" + id + "] in " + SecondsToHours(delaySeconds));
        return id;
    }

    static void CancelAlarm(String id)
    {
        Log.d("Solsatra", "LocalPushManager: cancel [" + id + "]");
        // The record is removed before the id is parsed, so LoadAlarmInfo will not arm it again
        // even when no alarm is found.
        Prefs.get(context).edit().remove(id).commit();
        try {
            // FLAG_NO_CREATE returns null when no matching alarm exists; the match uses the same
            // component and request code as arm, extras not counting.
            PendingIntent pi = PendingIntent.getBroadcast(context, requestCode(id), new Intent(context, LocalPushReceiver.class),
                    PendingIntent.FLAG_NO_CREATE);
            if (pi != null) {
                ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
                pi.cancel();
            }
        } catch (NumberFormatException e) {
            Log.w("Solsatra", "LocalPushManager: not a local push id: " + id);
        }
    }

    static void CancelAll()
    {
        for (String id : Prefs.get(context).getAll().keySet()) {
            if (id.startsWith(ID_PREFIX))
                CancelAlarm(id);
        }
    }

    /** Arms every kept alarm again (after a reboot); one that is due fires at once. */
    static void LoadAlarmInfo()
    {
        // Other settings share this file, so only PN_LID_ keys are treated as alarms.
        for (Map.Entry<String, ?> e : Prefs.get(context).getAll().entrySet()) {
            if (!e.getKey().startsWith(ID_PREFIX))
                continue;
            try {
                arm(e.getKey(), new JSONObject((String) e.getValue()));
            } catch (JSONException ex) {
                Log.w("Solsatra", "LocalPushManager: bad alarm " + e.getKey() + ": " + ex);
            }
        }
    }

    static String SecondsToHours(int seconds)
    {
        // For example 3725 seconds gives "1:02:05".
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static void arm(String id, JSONObject alarm) throws JSONException
    {
        JSONObject data = alarm.getJSONObject(KEY_DATA);
        Bundle content = new Bundle();
        for (Iterator<String> it = data.keys(); it.hasNext();) {
            String key = it.next();
            content.putString(key, data.getString(key));
        }
        // The id travels with the content so the receiver can tell which alarm fired.
        content.putString(C2DMAndroidUtils.KEY_LID, id);

        Intent intent = new Intent(context, LocalPushReceiver.class);
        intent.putExtra(context.getPackageName() + ".alarm_content", content);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same request
        // code, so arming an id again updates it.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode(id), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, alarm.getLong(KEY_WHEN), pi);
    }

    private static int requestCode(String id)
    {
        // "PN_LID_12" gives 12; a suffix that is not a number throws NumberFormatException.
        return Integer.parseInt(id.substring(ID_PREFIX.length()));
    }
}
