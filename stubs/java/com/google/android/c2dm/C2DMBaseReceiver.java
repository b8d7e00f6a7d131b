/*
 * Stand-in for C2DM's base receiver service (sample code, never published). It dispatches the C2DM intents Android
 * would start the service with. Nothing registers with C2DM here.
 */
package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class C2DMBaseReceiver extends IntentService {
    public C2DMBaseReceiver(String senderId) {
        super(senderId);
    }

    public abstract void onUnregistered();

    public abstract void onMessage(Context context, Intent intent);

    public abstract void onRegistered(String registrationId);

    public abstract void onError(String errorId);

    @Override
    public final void onHandleIntent(Intent intent) {
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            if (intent.getStringExtra("error") != null) {
                onError(intent.getStringExtra("error"));
            } else if (intent.getStringExtra("unregistered") != null) {
                onUnregistered();
            } else {
                onRegistered(intent.getStringExtra("registration_id"));
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            onMessage(this, intent);
        }
    }
}
