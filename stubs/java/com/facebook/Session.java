/*
 * Stand-in for the Facebook SDK's Session (the SDK can't be had; the app was built against a shrunk copy, so the
 * members it calls keep their short names: b = requestNewPublishPermissions, c = isClosed,
 * j = closeAndClearTokenInformation). Facebook is a sign-in service: a new session is not signed in, and its login
 * screen (started for request code 64206 when permissions are asked for) grants nothing, unless a test's own call
 * signInTestAccount(...) signed a test account in first; then the screen's result opens the session with a token and
 * the permissions asked for.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Session {
    public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xface;

    private static Session activeSession;
    private static String testAccount;
    private static int tokens;

    private String account;
    private String accessToken;
    private final List<String> permissions = new ArrayList<String>();
    private List<String> requested;
    private boolean closed;

    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    /** A test's own call: the account that signs in on the next login screen (null: nobody does). */
    public static void signInTestAccount(String name) {
        testAccount = name;
    }

    /** isClosed */
    public final boolean c() {
        return closed;
    }

    /** closeAndClearTokenInformation */
    public final void j() {
        closed = true;
        account = null;
        accessToken = null;
        permissions.clear();
    }

    /** requestNewPublishPermissions: opens the login screen; its result comes back through onActivityResult. */
    public final void b(bh request) {
        if (closed) {
            throw new UnsupportedOperationException("Session: new permissions were asked for on a closed session");
        }
        requested = request.permissions;
        Intent login = new Intent("com.facebook.LOGIN");
        login.putStringArrayListExtra("permissions", new ArrayList<String>(request.permissions));
        request.activity.startActivityForResult(login, DEFAULT_AUTHORIZE_ACTIVITY_CODE);
    }

    public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != DEFAULT_AUTHORIZE_ACTIVITY_CODE || requested == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && testAccount != null && !closed) {
            account = testAccount;
            accessToken = "standin-token-" + (++tokens);
            permissions.addAll(requested);
        }
        requested = null;
        return true;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final List<String> getPermissions() {
        return Collections.unmodifiableList(permissions);
    }

    final String account() {
        return account;
    }
}
