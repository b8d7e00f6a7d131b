/*
 * Stand-in for C2DM's base receiver service (sample code, never published; obfuscated callback names). It
 * dispatches the C2DM intents Android would start the service with. Nothing registers with C2DM here.
 */
package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class C2DMBaseReceiver extends IntentService {
    public C2DMBaseReceiver(String senderId) {
        super(senderId);
    }

    /** onUnregistered */
    public abstract void a();

    /** onMessage */
    public abstract void a(Context context, Intent intent);

    /** onRegistered */
    public abstract void a(String registrationId);

    /** onError */
    public abstract void b(String errorId);

    @Override
    public final void onHandleIntent(Intent intent) {
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            if (intent.getStringExtra("error") != null) {
                b(intent.getStringExtra("error"));
            } else if (intent.getStringExtra("unregistered") != null) {
                a();
            } else {
                a(intent.getStringExtra("registration_id"));
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            a(this, intent);
        }
    }
}
