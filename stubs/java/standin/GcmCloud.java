/*
 * Stand-in for the GCM service (Google's servers and the device's GCM client): it hands out registration ids made
 * here (none comes from the network) and delivers a message sent to an id to the app that holds it, as the intents
 * Android starts the app's GCMIntentService with (on the main thread, as the system does).
 */
package standin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GcmCloud {
    private static final Map<String, Context> apps = new ConcurrentHashMap<>();

    /** A new registration id for the app, delivered to its service (GCMRegistrar.register). */
    public static void register(Context context, String... senderIds) {
        String registrationId = "gcm-" + UUID.randomUUID();
        apps.put(registrationId, context.getApplicationContext());
        deliver(context, new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", registrationId));
    }

    /** Delivers a message's data to the app holding registrationId; false for an unknown id. */
    public static boolean send(String registrationId, Map<String, String> data) {
        Context app = apps.get(registrationId);
        if (app == null) return false;
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        data.forEach(intent::putExtra);
        deliver(app, intent);
        return true;
    }

    private static void deliver(Context context, Intent intent) {
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
        new Handler(Looper.getMainLooper()).post(() -> context.startService(intent));
    }
}
