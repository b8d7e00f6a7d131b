/*
 * Stand-in for the Weibo game platform SDK's entry class (the SDK can't be had; the app was built against a shrunk
 * copy, so its members keep their short names: a = init, login and the API calls, told apart by their parameters;
 * c = the session key, d = logout, e = the signed-in user's id). Weibo is a sign-in service: nobody is signed in and
 * a login ends as cancelled, unless a test's own call signInTestAccount(...) signed a test account in first. The
 * API calls fail without a sign-in; with one they answer from what they were sent (the test account has no friends).
 */
package com.weiyouxi.android.sdk;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wyx {

    /** The answer to an API call. */
    public interface Callback {
        void onComplete(String result);

        void onError(String message);
    }

    /** The end of a login. */
    public interface LoginListener {
        void onComplete();

        void onCancel();

        void onError(String message);
    }

    private static final Wyx instance = new Wyx();
    private static String testAccount;

    private String appKey;
    private String sessionKey;
    private String uid;

    public static Wyx getInstance() {
        return instance;
    }

    /** A test's own call: the account (a user id) that signs in on the next login (null: nobody does). */
    public static void signInTestAccount(String uid) {
        testAccount = uid;
    }

    /** init */
    public void a(Context context, String appKey, String appSecret, Callback callback) {
        this.appKey = appKey;
    }

    /** login, from the UI thread */
    public void a(Activity activity, LoginListener listener) {
        if (appKey == null) {
            listener.onError("The SDK was not initialised");
        } else if (testAccount == null) {
            listener.onCancel();
        } else {
            uid = testAccount;
            sessionKey = "standin-session-" + uid;
            listener.onComplete();
        }
    }

    /** logout */
    public void d() {
        sessionKey = null;
        uid = null;
    }

    /** the session key, null when nobody is signed in */
    public String c() {
        return sessionKey;
    }

    /** the signed-in user's id */
    public String e() {
        return uid;
    }

    /** a user's data */
    public void a(String uid, Callback callback) {
        answer(callback, "id", uid);
    }

    /** posts a feed with an optional picture */
    public void a(String message, byte[] picture, int mentionFlag, Callback callback) {
        answer(callback, "text", message, "picture_size", picture == null ? 0 : picture.length,
                "mention", mentionFlag);
    }

    /** the user's friends who have the app */
    public void a(int page, Callback callback) {
        answer(callback, "users", new JSONArray(), "page", page);
    }

    /** the ids of the user's friends who have the app */
    public void a(Callback callback) {
        answer(callback, "ids", new JSONArray());
    }

    /** the ids of the user's friends */
    public void a(int page, int pageSize, Callback callback) {
        answer(callback, "ids", new JSONArray(), "page", page, "page_size", pageSize);
    }

    /** the user's friends */
    public void a(int page, int pageSize, int order, Callback callback) {
        answer(callback, "users", new JSONArray(), "page", page, "page_size", pageSize, "order", order);
    }

    /** Answers a call: an error without a sign-in, else a JSON object of the given names and values. */
    private void answer(Callback callback, Object... namesAndValues) {
        if (sessionKey == null) {
            callback.onError("Not signed in");
            return;
        }
        JSONObject result = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                result.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            callback.onError(e.getMessage());
            return;
        }
        callback.onComplete(result.toString());
    }
}
