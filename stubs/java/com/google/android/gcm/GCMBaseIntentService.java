/*
 * Stand-in for the GCM client library's base service. It dispatches the intents the GCM stand-in
 * (standin.GcmCloud) starts the app's service with, as Android would: a registration id is kept and reported, a
 * message is handed on.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    protected abstract void onRegistered(String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    /** true lets the library retry */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    public abstract void onError(String errorId);

    protected void onDeletedMessages(int total) {
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String registrationId = intent.getStringExtra("registration_id");
            GCMRegistrar.prefs(this).edit().putString(GCMRegistrar.KEY_REG_ID, registrationId).commit();
            onRegistered(registrationId);
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(this, intent);
        }
    }
}
