/*
 * Stand-in for the Facebook SDK's Session (the SDK can't be had here), with the members the app calls. Facebook is
 * a sign-in service: a new session is not signed in, and its login screen (started for request code 64206 when
 * permissions are asked for) grants nothing, unless a test's own call signInTestAccount(...) signed a test account in
 * first; then the screen's result opens the session with a token and the permissions asked for.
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

    public final boolean isClosed() {
        return closed;
    }

    public final void closeAndClearTokenInformation() {
        closed = true;
        account = null;
        accessToken = null;
        permissions.clear();
    }

    /** Opens the login screen; its result comes back through onActivityResult. */
    public final void requestNewPublishPermissions(NewPermissionsRequest request) {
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

    /** A request for new permissions: the activity that asks and the permissions it asks for. */
    public static class NewPermissionsRequest {
        final Activity activity;
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }
    }
}
