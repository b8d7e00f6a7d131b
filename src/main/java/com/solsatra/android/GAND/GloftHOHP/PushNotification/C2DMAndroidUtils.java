/*
 * Sends and manages push notifications for the game: it registers the device with Google's GCM
 * service, finds service hosts through a locate request, and then talks to those hosts over HTTPS
 * to register the endpoint, link credentials, send pushes and delete them. Short
 * self-notifications become local alarms instead. Nearly all state is static and shared:
 * activityRef supplies the context, errorCodes keeps one error code per request slot,
 * serverPushIds tracks pushes the server accepted, and launchBundle plus a few flags describe how
 * the game was started. Init, or InstallerInit followed by InstallerOnCreate, must run before the
 * other methods, because Init creates instance, pandoraUrls and serverPushIds. Asynchronous
 * requests go through instance to task objects, and requestCallBack either schedules an
 * AlarmManager retry, which returns through onReceive, or ends the request and reports it to
 * native code.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.google.android.gcm.GCMRegistrar;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance of this receiver is registered at run time in requestCallBack, so retry alarms for
 * asynchronous requests come back through onReceive.
 */
public class C2DMAndroidUtils extends BroadcastReceiver {
    /**
     * Created by Init. The static helpers requestSendPushAsync, requestDeletePushAsync,
     * SetOfflineDeviceCredential and SetUserCredential call through it, so they need Init to have
     * run first. It is also the receiver that requestCallBack registers and unregisters.
     */
    static C2DMAndroidUtils instance;

    // Bundle data to keep the payload Data as comes from the platform.
    public static Bundle launchBundle;

    /**
     * Set by Init and InstallerInit. Most methods call activityRef.get() to get a Context for
     * preferences, GCM and system services. Because the reference is weak, get() returns null once
     * the activity has been collected, and requestCallBack checks for that case.
     */
    public static WeakReference<Activity> activityRef;

    /**
     * First retry back-off in milliseconds. requestCallBack doubles it for each later retry, so
     * the waits run 20 s, 40 s, 80 s and so on.
     */
    public static final int DEFAULT_RETRY_DELAY = 20 * 1000;

    // Push ID used to cancel all remote push notifications.
    public final static String CANCEL_ALL = "Cancel_ALL";

    // Key used to search in Preferences
    static final String KEY_USER_ID = "UserID";
    static final String KEY_USER_ID_TOKEN = "UserIDToken";
    /**
     * SetOfflineUserCredential writes the random user id and token under these two keys. SendPush,
     * SendPushToMyself, DeletePush and deletePushFromServer read them back, and each treats a
     * missing token as ERR_NO_TOKEN.
     */
    static final String KEY_RANDOM_USER_ID = "RandomUserID";
    static final String KEY_RANDOM_USER_TOKEN = "RandomUserToken";
    /**
     * Stores the next id for generateNotification. The id advances modulo MAX_NOTIFICATION_ID
     * after each notification.
     */
    static final String KEY_NOTIFICATION_ID = "notificationID";

    // Response codes for the remote APIs used
    public static final String RESULT_PENDING = "p";
    /**
     * SendPush and SendPushToMyself return this when no push id was obtained. sendPushToServer
     * starts from the same literal "e", so callers can compare either result against RESULT_ERROR.
     */
    public static final String RESULT_ERROR = "e";
    /**
     * Only the connect phase is bounded. getHttpsURLConnection sets no read timeout.
     */
    public static final int CONNECT_TIMEOUT_MS = 5000;
    public static final int HTTP_OK = 200;
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_CONFLICT = 409;
    public static final int HTTP_SERVER_ERROR = 500;

    // GLPN Error Codes
    static final int NO_ERROR = 0;
    /**
     * Public error codes. setErrorCode stores them into an errorCodes slot and getErrorCode reads
     * them back, so a caller can ask which step of a request failed.
     */
    static final int ERR_UNSUPPORTED = 1000;
    static final int ERR_INVALID_ARG = 1001;
    static final int ERR_NO_TOKEN = 1002;
    static final int ERR_NO_DEVICE_ID = 1003;
    static final int ERR_NO_PUSH_ID = 1004;
    static final int ERR_NO_BUNDLE = 1005;
    static final int ERR_BAD_DELAY = 1006;

    // Debug tag
    static final String LOG_TAG_PUSH = "PushNotification";

    // Bundle keys used to pass request parameters asynchronously
    static final String BUNDLE_RETRY_KEY_UNUSED = "jrtry"; // Retry
    static final String BUNDLE_PUSH_ID_KEY_UNUSED = "jphid"; // Push_ID
    static final String BUNDLE_PASSWORD = "jusrpss"; // Password
    static final String BUNDLE_BACKOFF = "jbckff"; // Back-off (ms)

    // Internal constants
    static final int REQUEST_REGISTER = 0;
    /**
     * Request types travel as the EXTRA_REQUEST_TYPE extra of a retry alarm. requestCallBack also
     * uses them to index retryPending and, plus one, as the PendingIntent request code.
     */
    static final int REQUEST_LINK = 1;
    static final int REQUEST_SEND = 2;
    static final int REQUEST_DELETE_OR_OTHER = 4;

    // User request -> error code slot:
    public static final int ERROR_SLOT_REGISTER = 0;
    /**
     * Indexes into errorCodes, which has seven entries. Each request writes its own slot.
     * ERROR_SLOT_OTHER_2 holds the GCM token state, which the send, delete and register paths
     * check before they run.
     */
    public static final int ERROR_SLOT_LINK = 1;
    public static final int ERROR_SLOT_SEND = 2;
    public static final int ERROR_SLOT_DELETE = 3;
    public static final int ERROR_SLOT_OTHER = 4;
    public static final int ERROR_SLOT_OTHER_2 = 5;
    /**
     * Default slot for the overloads of GetJanusToken, GetPandoraURLService and PostJanusToken
     * that take no slot argument.
     */
    static final int ERROR_SLOT_SET_DEVICE = 6;
    static final int ERROR_SLOT_UNUSED = 7;

    // Retries
    static final int RETRY_LIMIT = 3;
    static final int RETRY_LIMIT_LINK = RETRY_LIMIT;
    static final int RETRY_LIMIT_SEND = RETRY_LIMIT;

    // Broadcast services
    static final String EXTRA_REQUEST_TYPE = "pn_rqstType";
    /**
     * The retry alarm carries the request type and the parameter bundle under these extras.
     * onReceive reads them back to restart the same request.
     */
    static final String EXTRA_REQUEST_PARAMS = "pn_rqstParams";
    static final String ACTION_RETRY_REGISTER = "com.solsatra.android.GAND.GloftHOHP.PN_RETRY_REGITER_ACTION";

    // Results
    public static final int RESULT_RETRY_EXHAUSTED = -2;
    public static final int RESULT_RETRY = -1; // app shall do nothing - auto
                                               // retry
    public static final int RESULT_OK = 0;

    // Internal error codes
    static final int ERR_TOKEN = 2000;
    /**
     * ERR_TOKEN_PENDING is the only non-zero token-slot value that still lets sends, deletes and
     * registrations through. ERR_TOKEN_FAILED blocks them.
     */
    static final int ERR_TOKEN_PENDING = 2001;
    static final int ERR_TOKEN_FAILED = 2002;

    static final int ERR_UNKNOWN_HOST = 2020;
    static final int ERR_UNREACHABLE = 2021;

    static final int ERR_IO = 3001;

    static final int ERR_PUSH_NOT_FOUND = 4001;
    static final int ERR_PARSE = 4002;

    static final int ERR_GENERIC = 9999;

    // intent keys to communicate with game activities
    static final String EXTRA_DATA_BUNDLE = "pn_data_bundle";
    static final String EXTRA_GOTO_MULTIPLAYER = "pn_goto_multiplayer";
    static final String EXTRA_LAUNCH_GAME = "pn_launch_game";
    static final String EXTRA_REQUEST_ID = "pn_request_id";
    static final String EXTRA_PUSH_ID = "pn_push_id";
    static final String EXTRA_RESULT = "pn_result";

    // counter for uniquely identify push request
    static int pushRequestCounter = 0;
    static final int MAX_REQUEST_ID = 512;
    /**
     * Notification ids cycle through 0..31. The 33rd notification reuses id 0 and replaces the
     * first one if it is still shown.
     */
    static final int MAX_NOTIFICATION_ID = 32;

    // Bundle keys used for passing parameters to retry Intents
    static final String BUNDLE_USER_ID = "juid";
    static final String BUNDLE_LABEL = "jlbl";
    static final String BUNDLE_BODY = "jbdy";
    static final String BUNDLE_DELAY = "jdly";
    static final String BUNDLE_TOKEN = "jtkn";
    static final String BUNDLE_EXTRA = "jxtr";
    static final String BUNDLE_REQUEST_ID = "jrqst";

    /**
     * Passed to GCMRegistrar.register when the device has no registration id yet.
     */
    public static final String SENDER_ID = "GCM_SENDER_ID_PLACEHOLDER"; // Sender Google ID

    public static final int ERROR_NONE_REQUEST = -1;
    public static final int REQUEST_STATE_NONE = 0;

    // Game part name
    private static final String PACKAGE_NAME = "com.solsatra.android.GAND.GloftHOHP";
    private static final String GAME_CLASS_NAME = "com.solsatra.android.GAND.GloftHOHP.Game";

    // Message Type keys
    public static final String TYPE_PLAY = "play";
    public static final String TYPE_URL = "url";
    public static final String TYPE_INFO = "info";
    public static final String TYPE_LAUNCH = "launch";

    // Deploy system URLS and IDs key
    public static final String PREFS_FEDERATION = "federation_pref";
    public static final String KEY_PANDORA = "pandora";
    public static final String KEY_CLIENT_ID = "clientid";
    /**
     * GetPandoraURLService stores the last locate response under each service name here. Both
     * containers are created in Init.
     */
    static HashMap<String, String> pandoraUrls;
    /**
     * Push ids returned by the server for sends. Every access in this class locks the list itself,
     * and deletes remove single ids or clear the whole list.
     */
    static ArrayList<String> serverPushIds;

    // Services names
    static final String SERVICE_AUTH = "auth";
    /**
     * Service names appended to the locate request. The auth host serves tokens, credentials and
     * device info, and the message host serves pushes and endpoints.
     */
    static final String SERVICE_MESSAGE = "message";
    /**
     * SendPushToMyself prefixes the stored random user id with this, for example "1234" becomes
     * "anonymous:1234".
     */
    static final String USER_PREFIX_ANONYMOUS = "anonymous";
    static final String LIVE_SERVICE_NAME = "gllive";
    static final String GCM_NAME = "gcm";

    // Push message JSON keys
    static final String KEY_SUBJECT = "subject";
    static final String KEY_USERNAME = "username";
    static final String KEY_TYPE = "type";
    /**
     * getBundleData gives special handling only to the body and username keys. Every other bundle
     * key, type included, goes out as an X_ extra.
     */
    static final String KEY_BODY = "body";
    static final String KEY_URL = "url";
    static final String KEY_LID = "lID";

    // Default needed values are pandora service URL or client id if this values
    // missing from preferences or any problem while loading them
    public static String pandoraBaseUrl = "http://pandora.example:20000";
    public static String clientId = "CLIENT_ID_PLACEHOLDER";
    /**
     * True below API level 8. In that case requestC2DMToken marks the token slot ERR_UNSUPPORTED,
     * SendPush and SetOfflineUserCredential refuse, and SendPushToMyself always uses a local
     * alarm.
     */
    static final boolean gcmUnsupported = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO;
    /**
     * One flag per request id. requestCallBack sets a flag when it schedules a retry and clears it
     * when the request ends, and hasPendingListener scans the flags to decide whether the receiver
     * can be unregistered.
     */
    static boolean[] retryPending = new boolean[7];

    // user request error codes Array
    static int[] errorCodes = new int[7];
    // true while the installer runs: play and launch messages are blocked
    private static boolean installerActive = false;

    private static boolean gameLaunched = false;
    // true when the game was opened from a notification
    private static boolean hasNotification = false;
    private static boolean autostart = false;
    /**
     * True after Init or InstallerOnCreate and false after onNewIntent. initWithIntent copies it
     * into launchBundle as EXTRA_LAUNCH_GAME, so the game can tell a cold start from an intent
     * delivered to a running activity.
     */
    private static boolean pendingStartup = false;
    /**
     * Handshake flag. deletePushFromServer sets it under the class lock, and the next
     * getHttpsURLConnection call, which holds the same lock, consumes it and opens a DELETE.
     */
    private static boolean deleteMethodPending = false;

    // flag to know if the token is ready
    static boolean tokenReady = false;
    // credential flags reported by GetStatus
    static boolean[] credentialSet = { false, false };

    // notification icon named by the current message, read by PushTheme
    public static boolean useCustomIcon = false;
    public static String customIconName = null;

    public static boolean initialized = false;
    public static String cachedUser = null;

    // ---------------------------- JanusToken ----------------------------

    public static String GetJanusToken(String a_email, String a_password, String a_credentialType)
    {
        // Reports failures in the ERROR_SLOT_SET_DEVICE slot.
        return GetJanusToken(a_email, a_password, a_credentialType, ERROR_SLOT_SET_DEVICE);
    }

    /**
     * Gets an access token from the auth host. The method locates the host, sends a GET to
     * /authorize with the credentials in the query string, and keeps the last line of the response
     * body. It returns the token on success, or "" after writing an error code to a_errorSlot.
     */
    public static String GetJanusToken(String a_email, String a_password, String a_credentialType, int a_errorSlot)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1032 : [GetJanusToken]");
        Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1033 : [username]: " + a_email + " [credentialType]: "
                + a_credentialType);

        String JanusToken = "";

        try {
            String host = GetPandoraURLService(SERVICE_AUTH, a_errorSlot);

            // Stops on a null host, where the locate call has already set a code, or on an empty
            // host, where no code is set.
            if (isEmptyOrNull(host))
                return JanusToken;

            // Only the email and password are URL-encoded. The client id, credential type and
            // device id go into the query as they are.
            URL RequestUrl = new URL("https://" + host + "/authorize?client_id=" + clientId + "&username=" + encodeString(a_email) + "&password="
                    + encodeString(a_password) + "&credential_type=" + a_credentialType + "&device_id=" + Device.getDeviceId()
                    + "&scope=message%20auth&access_token_only=true");

            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1043 : [URL]: " + RequestUrl.getHost() + RequestUrl.getPath());

            // false requests a GET, unless a pending DELETE flag takes over. The request is sent
            // when getInputStream is called.
            HttpsURLConnection conn = getHttpsURLConnection(RequestUrl, false);
            BufferedReader br = null;
            // The finally block closes the reader and disconnects even when reading throws. The
            // exception then reaches the outer catches.
            try {
                InputStream is = conn.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                br = new BufferedReader(isr);

                // Get JanusToken: the last line of the response
                for (String line; (line = br.readLine()) != null;) {
                    JanusToken = line;
                }
            } finally {
                if (br != null)
                    br.close();
                if (conn != null)
                    conn.disconnect();
            }

            // A response with no text counts as having no token.
            if (isEmptyOrNull(JanusToken)) {
                setErrorCode(a_errorSlot, ERR_NO_TOKEN);
            } else {
                Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1059 : [JanusToken]: received");

                return JanusToken;
            }

        } catch (UnknownHostException e) {
            e.printStackTrace();
            setErrorCode(a_errorSlot, ERR_UNKNOWN_HOST);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            setErrorCode(a_errorSlot, ERR_IO);
        } catch (Exception ex) {
            ex.printStackTrace();
            setErrorCode(a_errorSlot, ERR_NO_TOKEN);
        }

        // Reached after an empty token or any caught exception. The slot already holds the reason.
        Log.w("GameStudio", "C2DMAndroidUtils.jpp: 1081 : JanusToken not found");
        return "";
    }

    // ---------------------------- Pandora Request ----------------------------

    public static synchronized String GetPandoraURLService(String a_service)
    {
        // Reports failures in the ERROR_SLOT_SET_DEVICE slot.
        return GetPandoraURLService(a_service, ERROR_SLOT_SET_DEVICE);
    }

    /**
     * Asks the locate service over plain HTTP which host serves a_service, and returns the whole
     * response body as the host name. The response status is not examined. Being static
     * synchronized, it holds the class lock, so only one locate runs at a time and connection
     * setup waits for it.
     */
    public static synchronized String GetPandoraURLService(String a_service, int a_errorSlot)
    {
        try {
            String RequestUrl = pandoraBaseUrl + "/locate?service=" + a_service;
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(RequestUrl));
            HttpEntity entity = response.getEntity();

            String responseStr = "";
            // With no entity the result is "". Callers that test isEmptyOrNull treat that as
            // failure.
            if (entity != null) {
                responseStr = EntityUtils.toString(entity);
                Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1006 : [Service]: " + a_service + " [Host]: " + responseStr);
            }

            // pandoraUrls is created by Init. Before Init this put throws, and the generic catch
            // records ERR_GENERIC.
            pandoraUrls.put(a_service, responseStr);
            return responseStr;

        } catch (UnknownHostException e) {
            setErrorCode(a_errorSlot, ERR_UNKNOWN_HOST);
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1015 : Exception: " + a_service + " " + e);
        } catch (Exception e) {
            setErrorCode(a_errorSlot, ERR_GENERIC);
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1020 : Exception: " + a_service + " " + e);
        }
        // null signals an exception, unlike the "" returned for a response without an entity.
        return null;
    }

    // ---------------------------- Registartion ID ----------------------------

    public static String GetRegistrationID()
    {
        // GCMRegistrar returns the stored registration id, or an empty value before registration
        // has completed. The result is normalised so callers only see a non-empty id or "".
        String RegistrationId = GCMRegistrar.getRegistrationId(activityRef.get());

        if (!isEmptyOrNull(RegistrationId))
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1930 : [Registration ID (Endpoint)]: " + RegistrationId);
        else {
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1933 : Registration ID (Endpoint) NOT found");
            RegistrationId = "";
        }

        return RegistrationId;
    }

    // ---------------------------- SetDeviceInfo ----------------------------

    static synchronized boolean SetDeviceInfo(String a_Token)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1965 : [SetDeviceInfo]");

        boolean success = false;

        try {
            String host = GetPandoraURLService(SERVICE_AUTH);

            if (isEmptyOrNull(host))
                return false;

            URL RequestUrl = new URL("https://" + host + "/devices/mydevice");

            HttpsURLConnection conn = getHttpsURLConnection(RequestUrl, true);

            // Each device field is URL-encoded. The access token is appended as it is.
            Locale locale = Locale.getDefault();
            String Model = encodeString(Build.MODEL);
            String Carrier = encodeString(Device.getNetworkOperator());
            String Country = encodeString(Device.getNetworkCountryIso());
            String LanguageCode = encodeString(locale.getLanguage());

            // DeviceInfo ------------------------------------------------------
            String DeviceInfo = "access_token=" + a_Token;
            DeviceInfo += "&model=" + Model;
            DeviceInfo += "&carrier=" + Carrier;
            DeviceInfo += "&country=" + Country;
            DeviceInfo += "&language=" + LanguageCode;
            // -----------------------------------------------------------------

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(DeviceInfo);
            dos.close();

            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1995 : [URL]: " + RequestUrl);
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1997 : [Response Code]: " + conn.getResponseCode() + " [Response Message]: "
                    + conn.getResponseMessage());

            int responseCode = conn.getResponseCode();
            if (responseCode == HTTP_OK) {
                success = true;
            }

        } catch (Exception e) {
            Log.w("GameStudio", "C2DMAndroidUtils.jpp: 2004 : Exception: " + e);
        }
        return success;
    }

    // ---------------------------- Push ----------------------------

    static String sendPushToServer(String a_Receptor, String a_Label, String a_Body, String a_Delay, String a_Token,
            String a_Extra)
    {
        // Temp string for Response Message
        String a_PushId = "e";
        try {
            String host = GetPandoraURLService(SERVICE_MESSAGE, ERROR_SLOT_SEND);

            // A null host means the locate call has already recorded the error in ERROR_SLOT_SEND.
            if (host == null)
                return a_PushId;

            // RequestUrl ------------------------------------------------------
            URL RequestUrl = new URL("https://" + host + "/messages/gcm/" + a_Receptor);
            // -----------------------------------------------------------------

            // conn ------------------------------------------------------------
            HttpsURLConnection conn = getHttpsURLConnection(RequestUrl, true);
            // -----------------------------------------------------------------

            String PushQuery = null;

            // replace_label is sent only for a non-empty label. a_Extra already begins with "&"
            // and holds encoded values from getBundleData, so it is appended as it is.
            if (!isEmptyOrNull(a_Label)) {

                // Message ---------------------------------------------------------
                PushQuery = "body=" + encodeString(a_Body) + "&delay=" + a_Delay + "&replace_label=" + encodeString(a_Label)
                        + "&access_token=" + a_Token + a_Extra;
                // -----------------------------------------------------------------

            } else {

                // Message ---------------------------------------------------------
                PushQuery = "body=" + encodeString(a_Body) + "&delay=" + a_Delay + "&access_token=" + a_Token + a_Extra;
                // -----------------------------------------------------------------
            }

            // send the message
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(PushQuery);
            dos.close();

            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1381 : [URL]: " + RequestUrl);
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1383 : [Response Code]: " + conn.getResponseCode() + " [Response Message]: "
                    + conn.getResponseMessage());

            int responseCode = conn.getResponseCode();
            if (responseCode == HTTP_OK) {
                // Get Push ID...
                InputStream is = conn.getInputStream();
                BufferedReader responseBuff = new BufferedReader(new InputStreamReader(is));
                StringBuffer sb = new StringBuffer();

                String line;
                while ((line = responseBuff.readLine()) != null) {
                    // Lines are joined with '\r', which JSON parsing accepts as whitespace between
                    // tokens.
                    sb.append(line).append('\r');
                }

                responseBuff.close();
                Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1402 : [Response Full Message]: " + sb.toString());

                // Accepts either an object, {"id":"42"}, or an array whose first element has the
                // id, [{"id":"42"}]. Both give "42".
                try {
                    JSONObject json = new JSONObject(sb.toString());

                    a_PushId = json.getString("id");

                } catch (JSONException e) {
                    try {
                        Log.w("GameStudio", "C2DMAndroidUtils.jpp: 1413 : JSONObject creation has failed, converting to JSONArray...");

                        JSONArray json_array = new JSONArray(sb.toString());
                        Object json_element = json_array.get(0);

                        JSONObject json_object = new JSONObject(json_element.toString());
                        a_PushId = json_object.getString("id");

                    } catch (JSONException e1) {
                        // Both parses failed. a_PushId keeps its earlier value and ERROR_SLOT_SEND
                        // gets ERR_PARSE.
                        Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1420 : Error parsing server response " + e1.toString());
                        setErrorCode(ERROR_SLOT_SEND, ERR_PARSE);
                    }
                }

                Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1425 : *** [Push ID]: " + a_PushId);

                // Locked because CancelRemote and deletePushFromServer read and change the same
                // list.
                synchronized (serverPushIds) {
                    // Save Push ID...
                    serverPushIds.add(a_PushId);
                }
            } else if (responseCode == HTTP_NOT_FOUND) {
                setErrorCode(ERROR_SLOT_SEND, ERR_PUSH_NOT_FOUND);
            } else {
                setErrorCode(ERROR_SLOT_SEND, ERR_GENERIC);
            }

        } catch (UnknownHostException e) {
            setErrorCode(ERROR_SLOT_SEND, ERR_UNKNOWN_HOST);
        } catch (Exception e) {
            setErrorCode(ERROR_SLOT_SEND, ERR_GENERIC);
            Log.w("GameStudio", "C2DMAndroidUtils.jpp: 1455 : exception: " + e);
        }

        return a_PushId;

    }

    /**
     * Form-encodes in UTF-8, so "a b&c" becomes "a+b%26c". If encoding throws, the method returns
     * "" instead of propagating the exception.
     */
    static String encodeString(String a_string)
    {
        String result = "";
        try {
            result = URLEncoder.encode(a_string, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reverses encodeString, so "a+b%26c" becomes "a b&c". A malformed escape such as "%G" makes
     * the decoder throw, and the result is "".
     */
    public static String decodeString(String a_string)
    {
        String result = "";
        try {
            result = URLDecoder.decode(a_string, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // ---------------------------- Delete PUSH ----------------------------

    static int deletePushFromServer(String a_PushId)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1842 : [deletePushFromServer]");

        try {
            String host = GetPandoraURLService(SERVICE_MESSAGE, ERROR_SLOT_DELETE);

            // An empty or null host returns 0. Only an exception in the locate step sets a code.
            if (isEmptyOrNull(host))
                return 0;

            SharedPreferences p = Prefs.get(activityRef.get());
            String a_Token = p.getString(KEY_RANDOM_USER_TOKEN, null);

            String RequestString = "https://" + host + "/messages/gcm/me?access_token=";

            if (a_PushId.equals(CANCEL_ALL)) {
                RequestString = RequestString + encodeString(a_Token);
            } else {
                // For CANCEL_ALL the query carries only the encoded token. Otherwise msgids=<id>
                // is appended without encoding.
                RequestString = RequestString + encodeString(a_Token) + "&msgids=" + a_PushId;
            }

            // RequestUrl ------------------------------------------------------
            URL RequestUrl = new URL(RequestString);
            // -----------------------------------------------------------------

            // conn ------------------------------------------------------------
            HttpsURLConnection conn;
            // Setting the flag and opening the connection under the same class lock as
            // getHttpsURLConnection keeps any other connection from consuming the DELETE flag in
            // between.
            synchronized (C2DMAndroidUtils.class) {
                // the next connection is opened as a DELETE request
                deleteMethodPending = true;
                conn = getHttpsURLConnection(RequestUrl, true);
            }
            // -----------------------------------------------------------------

            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1863 : [Request URL]: " + RequestUrl.getHost() + RequestUrl.getPath());
            // getResponseCode sends the DELETE request.
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1864 : [Response Code]: " + conn.getResponseCode() + " [Response Message]: "
                    + conn.getResponseMessage());

            int responseCode = conn.getResponseCode();
            // A 404 is treated like success, so an id the server no longer knows is still removed
            // from the local list.
            if (responseCode == HTTP_OK || responseCode == HTTP_NOT_FOUND) {
                synchronized (serverPushIds) {
                    if (a_PushId.equals(CANCEL_ALL)) {
                        serverPushIds.clear();
                    } else {
                        serverPushIds.remove(a_PushId);
                    }

                    return 1;
                }
            }
        } catch (UnknownHostException e) {
            setErrorCode(ERROR_SLOT_DELETE, ERR_UNKNOWN_HOST);
            Log.w("GameStudio", "C2DMAndroidUtils.jpp: 1884 : UnknownHostException: " + e);
        } catch (Exception e) {
            setErrorCode(ERROR_SLOT_DELETE, ERR_GENERIC);
            Log.w("GameStudio", "C2DMAndroidUtils.jpp: 1889 : Exception: " + e);
        }

        return 0;
    }

    /**
     * Opens and configures a connection. Output is enabled only for POST, and a pending DELETE
     * flag overrides the requested method once. Any exception, such as the HttpsURLConnection cast
     * failing for a non-HTTPS URL, is printed and yields null or a partly set connection, and
     * callers then fail inside their own catch blocks.
     */
    static synchronized HttpsURLConnection getHttpsURLConnection(URL a_Url, boolean a_Post)
    {
        HttpsURLConnection conn = null;
        try {
            conn = (HttpsURLConnection) a_Url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // setFollowRedirects is a static setting, so it applies to every HttpURLConnection in
            // the process, not only this one.
            HttpsURLConnection.setFollowRedirects(true);
            conn.setRequestProperty("Connection", "Keep-Alive");
            // a pending delete request overrides the requested method
            if (deleteMethodPending) {
                deleteMethodPending = false;
                conn.setDoOutput(false);
                conn.setRequestMethod("DELETE");
                Log.d("GameStudio", "C2DMAndroidUtils.jpp: 2040 : RequestMethod: DELETE");
            } else if (a_Post) {
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
            } else {
                conn.setDoOutput(false);
                conn.setRequestMethod("GET");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conn;
    }

    /**
     * Joins package, manufacturer, model and device id with dots and replaces spaces with
     * underscores. For example, manufacturer "Acme Corp" and model "X 1" give
     * "...GloftHOHP.Acme_Corp.X_1.<id>". It returns null when any part is empty.
     */
    static String getRandomCredential()
    {
        String credential;
        if (!isEmptyOrNull(PACKAGE_NAME) && !isEmptyOrNull(Device.getDeviceId())
                && !isEmptyOrNull(Build.MANUFACTURER) && !isEmptyOrNull(Build.MODEL)) {
            credential = (PACKAGE_NAME + "." + Build.MANUFACTURER + "." + Build.MODEL + "."
                    + Device.getDeviceId()).replace(" ", "_");
        } else {
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1764 : Error creating Device Credential!!!");
            credential = null;
        }
        return credential;
    }

    // ---------------------------- NDK ----------------------------

    public static synchronized native void nativeCallBack(int a_requestState, int a_Result, Bundle a_Params);

    /**
     * Called from Init. The native library must already be loaded, or the call fails with
     * UnsatisfiedLinkError.
     */
    public static native void nativeInit();

    // ---------------------------- JPP functions ----------------------------

    public static int HasPushNotification()
    {
        // Returns 1 from the moment initWithIntent takes an intent with extras until
        // ResetNotificationStatus. It returns 0 otherwise.
        return hasNotification ? 1 : 0;
    }

    /**
     * This method and the three that follow hand the current activity to DontDisturbPolicy, so
     * they need a live activityRef.
     */
    public static boolean IsDontDisturbEnable()
    {
        return DontDisturbPolicy.isDontDisturbEnable(activityRef.get());
    }

    static boolean IsDontDisturbeTime()
    {
        return DontDisturbPolicy.isDontDisturbeTime(activityRef.get());
    }

    public static void SetDontDisturbEnable(boolean a_bEnable)
    {
        DontDisturbPolicy.setDontDisturbEnable(activityRef.get(), a_bEnable);
    }

    public static void SetDontDisturbTime(int a_start, int a_end)
    {
        DontDisturbPolicy.setDontDisturbTime(activityRef.get(), a_start, a_end);
    }

    /**
     * Reads the enable setting through Prefs with the current activity.
     */
    public static boolean IsEnable()
    {
        return Prefs.isEnabled(activityRef.get());
    }

    /**
     * Stores the setting first. Disabling then cancels every local alarm and asks the server,
     * asynchronously, to drop every remote push.
     */
    public static void SetEnable(Context context, boolean a_bEnable)
    {
        Prefs.setEnabled(context, a_bEnable);

        // Cancel local and remote notifications when disabled
        if (!a_bEnable) {
            CancelLocal();
            CancelRemote(true);
        }
    }

    /**
     * Uses the current activity as the context.
     */
    public static void SetEnable(boolean a_bEnable)
    {
        SetEnable(activityRef.get(), a_bEnable);
    }

    static void CancelLocal()
    {
        LocalPushManager.CancelAll();
    }

    /**
     * The copy is used only to log how many server ids are known. The deletion itself is one
     * CANCEL_ALL request.
     */
    static void CancelRemote(boolean a_Async)
    {
        synchronized (serverPushIds) {
            ArrayList<String> items = new ArrayList<String>(serverPushIds);
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 870 : Server Notifications to cancel: " + items.size());
        }

        // Cancel REMOTE Notifications
        DeletePush(CANCEL_ALL, a_Async);
    }

    /**
     * Cancels local alarms first, then remote pushes.
     */
    public static void CancelAll(boolean a_async)
    {
        CancelLocal();
        CancelRemote(a_async);
    }

    /**
     * Returns 1 when the push was cancelled, 0 on failure with a code in ERROR_SLOT_DELETE, or
     * RESULT_RETRY when the work was handed off to run asynchronously. Local ids are handled on
     * the device and need neither a token nor the network.
     */
    public static int DeletePush(String a_PushID, boolean a_Async)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1771 : [DeletePush]");
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1772 : [ID]: " + a_PushID);

        int result = 0;

        // local notifications are cancelled on the device, with no server token
        if (a_PushID != null && a_PushID.startsWith("PN_LID_")) {
            LocalPushManager.CancelAlarm(a_PushID);
            return 1;
        }

        // check input arguments
        if (isEmptyOrNull(Prefs.get(activityRef.get()).getString(KEY_RANDOM_USER_TOKEN, null))) {
            setErrorCode(ERROR_SLOT_DELETE, ERR_NO_TOKEN);
        } else if (isEmptyOrNull(a_PushID)) {
            setErrorCode(ERROR_SLOT_DELETE, ERR_NO_PUSH_ID);
        } else {
            /*
             * No mix allowed for the requests: check error code, if any
             */
            if (getErrorCode(ERROR_SLOT_OTHER_2) != NO_ERROR && getErrorCode(ERROR_SLOT_OTHER_2) != ERR_TOKEN_PENDING) {
                setErrorCode(ERROR_SLOT_DELETE, getErrorCode(ERROR_SLOT_OTHER_2));
                return 0;
            }
            /*
             * Execute with the same code, synchronous or asynchronous:
             */
            if (a_Async) {
                Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1802 : Delete push using asynchronous mode");
                Bundle b = new Bundle();
                b.putString(BUNDLE_PUSH_ID_KEY_UNUSED, a_PushID);
                b.putInt(BUNDLE_RETRY_KEY_UNUSED, RETRY_LIMIT_SEND);
                requestDeletePushAsync(b);
                return RESULT_RETRY; // we take for granted it execute OK
            }
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1812 : Delete push using normal mode");
            result = deletePushFromServer(a_PushID);
        }

        // result is still 0 here when the token or the id was missing, so those cases are logged
        // too.
        if (result == 0) {
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1821 : ===========================================");
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1822 : Error: " + getErrorCode(ERROR_SLOT_DELETE) + " - "
                    + getErrorInfo(ERROR_SLOT_DELETE));
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1823 : ===========================================");
        }

        return result;

    }

    /**
     * Links an email and password to the account behind a_Token by POSTing to the auth host's
     * /users/me/credentials. It returns RESULT_OK on HTTP 200 and -1 otherwise. Exceptions are
     * only logged, and locate failures go to the ERROR_SLOT_SET_DEVICE slot.
     */
    public static int LinkOnlineUserCredential(String a_email, String a_Password, String a_Token)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1712 : [LinkOnlineUserCredential]");
        int iResult = -1;

        try {

            String host = GetPandoraURLService(SERVICE_AUTH);

            // Check input parameters are OK!
            if (isEmptyOrNull(host) || isEmptyOrNull(a_email) || isEmptyOrNull(a_Password) || isEmptyOrNull(a_Token)) {
                Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1718 : Invalid information!!");
                Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1719 : [User]: " + a_email);
                Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1720 : [Password]: " + (isEmptyOrNull(a_Password) ? "" : "***"));
                Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1721 : [Acces Token]: " + (isEmptyOrNull(a_Token) ? "" : "***"));

                setErrorCode(ERROR_SLOT_LINK, ERR_INVALID_ARG);
                return iResult;
            }

            // RequestUrl ------------------------------------------------------
            URL RequestUrl = new URL("https://" + host + "/users/me/credentials");
            // -----------------------------------------------------------------

            // conn ------------------------------------------------------------
            HttpsURLConnection conn = getHttpsURLConnection(RequestUrl, true);
            // -----------------------------------------------------------------

            // Message ---------------------------------------------------------
            String PushQuery = "access_token=" + a_Token;
            PushQuery += "&credential=" + encodeString(a_email);
            PushQuery += "&password=" + encodeString(a_Password);
            // if_exists=relink is sent on every call.
            PushQuery += "&if_exists=relink";
            // -----------------------------------------------------------------

            // send the message
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(PushQuery);
            dos.close();

            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1740 : [URL]: " + RequestUrl);
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1742 : [Response Code]: " + conn.getResponseCode() + " [Response Message]: "
                    + conn.getResponseMessage());

            if (conn.getResponseCode() == HTTP_OK) {
                iResult = RESULT_OK;
            }
        } catch (Exception e) {
            Log.w("GameStudio", "C2DMAndroidUtils.jpp: 1749 : Exception: " + e);
        }

        return iResult;
    }

    /**
     * Reports failures in the ERROR_SLOT_SET_DEVICE slot.
     */
    static boolean PostJanusToken(String a_Token, String a_Label)
    {
        return PostJanusToken(a_Token, a_Label, ERROR_SLOT_SET_DEVICE);
    }

    /**
     * Registers this device's GCM registration id with the message host, together with the access
     * token, the locale and a replace label. It returns true on HTTP 200 or 409. A missing
     * registration id gives ERR_TOKEN_PENDING, and any other status or exception gives ERR_PARSE
     * in a_errorSlot.
     */
    static boolean PostJanusToken(String a_Token, String a_Label, int a_errorSlot)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1092 : [PostJanusToken]");

        boolean bSuccess = false;

        try {
            String RegistrationID = GetRegistrationID();

            if (isEmptyOrNull(RegistrationID)) {
                // Has the same effect as setErrorCode: the registration has not arrived yet, so
                // the caller can try again once the token is ready.
                errorCodes[a_errorSlot] = ERR_TOKEN_PENDING;
                return bSuccess;
            }

            // An empty or null host returns false without writing ERR_PARSE.
            String host = GetPandoraURLService(SERVICE_MESSAGE, a_errorSlot);

            if (isEmptyOrNull(host))
                return bSuccess;

            // RequestUrl ------------------------------------------------------
            URL RequestUrl = new URL("https://" + host + "/transports/gcm/endpoints/" + RegistrationID);
            // -----------------------------------------------------------------

            // conn ------------------------------------------------------------
            HttpsURLConnection conn = getHttpsURLConnection(RequestUrl, true);
            // -----------------------------------------------------------------

            // Device Locale Info ----------------------------------------------
            Locale locale = Locale.getDefault();
            // Uses the full locale string, for example "en_US", which encoding leaves unchanged.
            String LanguageCode = encodeString(locale.toString());
            // -----------------------------------------------------------------

            // Message ---------------------------------------------------------
            String PushQuery = "access_token=" + a_Token;
            PushQuery += "&locale=" + LanguageCode;
            PushQuery += "&replace_label=" + encodeString(a_Label);
            // -----------------------------------------------------------------

            // send the message
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(PushQuery);
            dos.close();

            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1125 : [URL]: " + RequestUrl);
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1127 : [Response Code]: " + conn.getResponseCode() + " [Response Message]: "
                    + conn.getResponseMessage());

            int responseCode = conn.getResponseCode();
            // A 409 is accepted as well as 200, so registering an endpoint that already exists
            // still succeeds.
            if (responseCode == HTTP_OK || responseCode == HTTP_CONFLICT) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any other status or on an exception, and overwrites whatever code the slot
        // held.
        setErrorCode(a_errorSlot, ERR_PARSE);
        return bSuccess;
    }

    /**
     * Sends a push to the user named in the bundle. The checks run in order: GCM support, token
     * state, stored token, bundle, username. It returns the server push id, RESULT_PENDING when
     * queued asynchronously, or RESULT_ERROR with a code in ERROR_SLOT_SEND.
     */
    public static String SendPush(Bundle a_bundle, String a_delay, String a_pushLabel, boolean a_Async)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1240 : [SendPush]");

        // Error until the request gives a result
        String a_PushId = RESULT_ERROR;

        if (gcmUnsupported) {
            setErrorCode(ERROR_SLOT_SEND, ERR_UNSUPPORTED);
        } else if (getErrorCode(ERROR_SLOT_OTHER_2) != NO_ERROR && getErrorCode(ERROR_SLOT_OTHER_2) != ERR_TOKEN_PENDING) {
            /*
             * No mix allowed for the requests: check error code, if any
             */
            setErrorCode(ERROR_SLOT_SEND, ERR_TOKEN_FAILED);
        } else {
            SharedPreferences p = Prefs.get(activityRef.get());

            String a_Token = p.getString(KEY_RANDOM_USER_TOKEN, null);

            // Check that a token exists
            if (isEmptyOrNull(a_Token)) {
                setErrorCode(ERROR_SLOT_SEND, ERR_NO_TOKEN);
            } else {
                // if the message is of type play/invite, we need to set the sender.
                if (a_bundle != null) {

                    // reply_to is added before getBundleData runs, so it goes out as
                    // "&X_reply_to=<id>" next to "&X_type=play".
                    String type = (String) a_bundle.get("type");
                    if (!isEmptyOrNull(type) && type.equals(TYPE_PLAY)) {
                        String id = p.getString(KEY_USER_ID, null);
                        if (!isEmptyOrNull(id)) {
                            a_bundle.putString("reply_to", id);
                            Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1264 : [Invitation sender]: " + id);
                        }
                    }
                }

                // Extract data form the bundle
                String aData[] = getBundleData(a_bundle);
                if (aData == null) {
                    setErrorCode(ERROR_SLOT_SEND, ERR_NO_BUNDLE);
                } else {
                    String a_User = aData[0];
                    String a_Body = aData[1];
                    String a_Extra = aData[2];

                    // check input arguments
                    if (isEmptyOrNull(a_User)) {
                        setErrorCode(ERROR_SLOT_SEND, ERR_INVALID_ARG);
                    } else {
                        // If delay is null then put it by default to 0.
                        if (isEmptyOrNull(a_delay)) {
                            a_delay = "0";
                        }

                        // The delay is parsed only for the log line. A non-numeric delay logs as 0
                        // but is sent to the server unchanged.
                        int delay = 0;
                        try {
                            delay = Integer.parseInt(a_delay);
                        } catch (Exception e) {
                        }
                        Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1287 : [delay]: " + LocalPushManager.SecondsToHours(delay));

                        /* Connection Attempts: */
                        if (a_Async) {
                            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1294 : Sending push using asynchronous mode");
                            // The request id is written into the caller's bundle after
                            // getBundleData has run, so it is not sent as an extra. For example, a
                            // counter at 511 wraps to id "0".
                            pushRequestCounter = (pushRequestCounter + 1) % MAX_REQUEST_ID;
                            String requestId = "" + pushRequestCounter;
                            a_bundle.putString(EXTRA_REQUEST_ID, requestId);
                            Bundle b = new Bundle();
                            b.putString(BUNDLE_USER_ID, a_User);
                            b.putString(BUNDLE_LABEL, a_pushLabel);
                            b.putString(BUNDLE_BODY, a_Body);
                            b.putString(BUNDLE_DELAY, a_delay);
                            b.putString(BUNDLE_TOKEN, a_Token);
                            b.putString(BUNDLE_EXTRA, a_Extra);
                            b.putString(BUNDLE_REQUEST_ID, requestId);
                            requestSendPushAsync(b);
                            return RESULT_PENDING;
                        } else {
                            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1317 : Sending push using normal mode");
                            a_PushId = sendPushToServer(a_User, a_pushLabel, a_Body, a_delay, a_Token, a_Extra);
                        }
                    }
                }
            }
        }
        // Asynchronous sends have already returned RESULT_PENDING, so only synchronous and
        // rejected sends reach this log.
        if (a_PushId.compareTo(RESULT_ERROR) == 0) {
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1333 : ===========================================");
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1334 : Error: " + getErrorCode(ERROR_SLOT_SEND) + " - "
                    + getErrorInfo(ERROR_SLOT_SEND));
            Log.w("GameStudio", "C2DMAndroidUtils.jpp: 1335 : Unable to send notification");
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1336 : ===========================================");
        }

        return a_PushId;
    }

    /**
     * Schedules a push to this device. A delay of up to 777600 seconds (9 days × 86400), or any
     * delay when GCM is unsupported, becomes a local alarm. Longer delays go through the server to
     * "anonymous:<RandomUserID>". Unlike SendPush, it does not check the token-state slot.
     */
    public static String SendPushToMyself(Bundle a_bundle, String a_delay, String a_pushLabel, boolean a_Async)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1143 : [SendPushToMyself]");

        String a_PushId = RESULT_ERROR;

        // Extract data form the bundle
        String aData[] = getBundleData(a_bundle);
        if (aData == null) {
            setErrorCode(ERROR_SLOT_SEND, ERR_NO_BUNDLE);
        } else {
            String a_Body = aData[1];
            String a_Extra = aData[2];

            // If delay is null then put it by default to 0.
            if (isEmptyOrNull(a_delay)) {
                a_delay = "0";
            }

            // A non-numeric delay leaves delay at 0, so "abc" schedules a local alarm with delay 0
            // while the string itself is unchanged.
            int delay = 0;
            try {
                delay = Integer.parseInt(a_delay);
                Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1162 : [delay]: " + LocalPushManager.SecondsToHours(delay));
            } catch (Exception e) {
            }

            // For example, "-5" is rejected with ERR_BAD_DELAY and the method returns "e".
            if (delay < 0) {
                setErrorCode(ERROR_SLOT_SEND, ERR_BAD_DELAY);
            } else if (gcmUnsupported || delay <= 777600) {
                /* delay up to 9 days: Android notification manager */
                a_PushId = LocalPushManager.SetAlarm(a_bundle, delay);
                Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1171 : *** [Push ID]: " + a_PushId);
                return a_PushId;
            } else {
                SharedPreferences p = Prefs.get(activityRef.get());
                // These literals are the same strings as KEY_RANDOM_USER_ID and
                // KEY_RANDOM_USER_TOKEN.
                String a_User = p.getString("RandomUserID", null);
                String a_Token = p.getString("RandomUserToken", null);

                // check that a token exists
                if (isEmptyOrNull(a_Token)) {
                    setErrorCode(ERROR_SLOT_SEND, ERR_NO_TOKEN);
                } else if (isEmptyOrNull(a_User)) {
                    // check input arguments
                    setErrorCode(ERROR_SLOT_SEND, ERR_INVALID_ARG);
                } else {
                    a_User = USER_PREFIX_ANONYMOUS + ":" + a_User;

                    Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1187 : Send Push to User: [" + a_User + "]");

                    /* Connection Attempts: */
                    if (a_Async) {
                        Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1192 : Send push using asynchronous mode");
                        pushRequestCounter = (pushRequestCounter + 1) % MAX_REQUEST_ID;
                        String requestId = "" + pushRequestCounter;
                        a_bundle.putString(EXTRA_REQUEST_ID, requestId);
                        Bundle b = new Bundle();
                        b.putString(BUNDLE_USER_ID, a_User);
                        b.putString(BUNDLE_LABEL, a_pushLabel);
                        b.putString(BUNDLE_BODY, a_Body);
                        b.putString(BUNDLE_DELAY, a_delay);
                        b.putString(BUNDLE_TOKEN, a_Token);
                        b.putString(BUNDLE_EXTRA, a_Extra);
                        b.putString(BUNDLE_REQUEST_ID, requestId);
                        requestSendPushAsync(b);
                        return RESULT_PENDING;
                    } else {
                        Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1215 : Send push using normal mode");
                        a_PushId = sendPushToServer(a_User, a_pushLabel, a_Body, a_delay, a_Token, a_Extra);
                    }
                }
            }
        }

        if (a_PushId.compareTo(RESULT_ERROR) == 0) {
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1229 : ===========================================");
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1230 : Error: " + getErrorCode(ERROR_SLOT_SEND) + " - "
                    + getErrorInfo(ERROR_SLOT_SEND));
            Log.w("GameStudio", "C2DMAndroidUtils.jpp: 1231 : Unable to send notification");
            Log.e("GameStudio", "C2DMAndroidUtils.jpp: 1232 : ===========================================");
        }

        return a_PushId;
    }

    /**
     * Reads friend_id from the launch payload and returns "user_not_found" when there is no
     * payload or no such key. Below API 12 the one-argument getString is used because the overload
     * with a default value only exists from API 12.
     */
    public static String GetUserID()
    {
        String UserID;
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 966 : [GetUserID]");
        UserID = null;
        if (launchBundle != null) {
            if (android.os.Build.VERSION.SDK_INT < 12) {
                UserID = launchBundle.getString("friend_id");
            } else {
                UserID = launchBundle.getString("friend_id", null);
            }
        }
        if (UserID == null) {
            UserID = "user_not_found";
        }
        Log.d("GameStudio", "C2DMAndroidUtils.jpp: 982 : [GetUserID]: " + UserID);
        return UserID;
    }

    /**
     * Builds a bitmask of missing pieces: 0x01 when no token, 0x02 when no device credential, 0x04
     * when a_withLiveStats and the second credential is missing. For example, token ready and both
     * credentials missing with live stats requested gives 2 + 4 = 6. 0 means everything is set.
     */
    public static int GetStatus(boolean a_withLiveStats)
    {

        int a_statusIndex = 0;
        if (!tokenReady) {
            a_statusIndex += 0x01;
        }
        if (!credentialSet[0]) {
            a_statusIndex += 0x02;
        }
        if (a_withLiveStats && !credentialSet[1]) {
            a_statusIndex += 0x04;
        }
        return a_statusIndex;
    }

    public static Bundle GetBundleData()
    {
        return launchBundle;
    }

    /**
     * null is ignored, so launchBundle cannot be cleared through this method.
     */
    public static void SetBundleData(Bundle a_bundle)
    {
        if (a_bundle != null) {
            launchBundle = a_bundle;
        }
    }

    static boolean isEmptyOrNull(String a_param)
    {
        return a_param == null || a_param.length() == 0;
    }

    static void setErrorCode(int a_slot, int a_code)
    {
        errorCodes[a_slot] = a_code;
    }

    /**
     * reason is not used. Marking the token slot failed blocks SendPush, DeletePush and
     * SetOfflineUserCredential until setTokenReady clears it.
     */
    static void setGoogleTokenFail(String reason)
    {
        errorCodes[ERROR_SLOT_OTHER_2] = ERR_TOKEN_FAILED;
    }

    public static int getErrorCode(int a_slot)
    {
        return errorCodes[a_slot];
    }

    /**
     * Returns "" for every slot, so the error logs show only the numeric code.
     */
    public static String getErrorInfo(int a_slot)
    {
        return "";
    }

    static void initTheme(Context ctx)
    {
        PushTheme.init(ctx);
    }

    /**
     * First applies the federation preferences, which needs a live activity. Then, for an intent
     * with extras that was not relaunched from history, it rebuilds launchBundle from the
     * notification payload, adds the launch and multiplayer flags, and marks hasNotification. An
     * intent without extras leaves every value unchanged.
     */
    static void initWithIntent(Intent intent)
    {
        if (activityRef.get() != null) {
            SharedPreferences sharedPref = activityRef.get().getSharedPreferences(PREFS_FEDERATION, Context.MODE_PRIVATE);
            String pandora = sharedPref.getString(KEY_PANDORA, "");
            String clid = sharedPref.getString(KEY_CLIENT_ID, "");

            if (!pandora.isEmpty())
                pandoraBaseUrl = pandora;
            if (!clid.isEmpty())
                clientId = clid;
        }

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Log.d("GameStudio", "C2DMAndroidUtils.jpp: 537 : [action]: " + intent.getAction());
                Log.d("GameStudio", "C2DMAndroidUtils.jpp: 538 : [type]: " + intent.getType());

                // Not replay notification from the history
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                    // getBoolean returns false when the extra is absent, so only play
                    // notifications from getLaunchIntent set autostart.
                    autostart = bundle.getBoolean(EXTRA_GOTO_MULTIPLAYER);
                    launchBundle = new Bundle();
                    // keep the notification payload, if any, for the game
                    Bundle data = bundle.getBundle(EXTRA_DATA_BUNDLE);
                    if (data != null) {
                        launchBundle.putAll(data);
                    }
                    hasNotification = true;
                    // Both flags are stored as 1 or 0 ints rather than booleans.
                    launchBundle.putInt(EXTRA_LAUNCH_GAME, pendingStartup ? 1 : 0);
                    launchBundle.putInt(EXTRA_GOTO_MULTIPLAYER, autostart ? 1 : 0);
                    bundle.remove(EXTRA_GOTO_MULTIPLAYER);
                    bundle.remove(EXTRA_DATA_BUNDLE);
                    Log.d("GameStudio", "C2DMAndroidUtils.jpp: 564 : mData = " + launchBundle);
                    Log.d("GameStudio", "C2DMAndroidUtils.jpp: 565 : mGameLaunched = " + pendingStartup);
                    Log.d("GameStudio", "C2DMAndroidUtils.jpp: 566 : autoStartGame = " + autostart);
                } else {
                    Log.d("GameStudio", "C2DMAndroidUtils.jpp: 569 : launch from history, skip intent data");
                }
            }
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 572 : mHasNotification = " + hasNotification);
        }
    }

    /**
     * Sets only the activity and the installer block. Init is still needed for instance, the
     * containers and native setup.
     */
    public static void InstallerInit(Activity activity)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 678 : [InstallerInit] ");
        activityRef = new WeakReference<Activity>(activity);
        installerActive = true;
    }

    /**
     * pendingStartup is set before initWithIntent so the launch intent records EXTRA_LAUNCH_GAME
     * as 1. The GCM registration request follows.
     */
    public static void InstallerOnCreate(Intent intent)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 685 : [InstallerOnCreate] ");
        pendingStartup = true;
        initWithIntent(intent);
        requestC2DMToken();
    }

    /**
     * Removes every notification this app currently shows.
     */
    public static void InstallerOnDownload(Activity activity)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 699 : [InstallerOnDownload] ");
        Log.d("GameStudio", "C2DMAndroidUtils.jpp: 700 : Game requires to downlaod resources, "
                + "clearing notifications on Notication Bar.");
        clearNotification(activity);

    }

    /**
     * Checks for a registration id once. tokenReady becomes true only if the id is present, while
     * the installer block is lifted in either case.
     */
    public static void InstallerOnFinish()
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 706 : [InstallerOnFinish] ");
        String ID = GetRegistrationID();
        if (isEmptyOrNull(ID)) {
            Log.w("GameStudio", "C2DMAndroidUtils.jpp: 712 : Token not received");
        } else {
            tokenReady = true;
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 716 : Token ready: " + ID);
        }
        installerActive = false;
    }

    /**
     * While the installer runs, "play" and "launch" return true and "url" returns false. Every
     * type returns false before InstallerInit and after InstallerOnFinish.
     */
    public static boolean isTypeBlock(String msg_type)
    {
        return installerActive && msg_type != null && (msg_type.equals(TYPE_PLAY) || msg_type.equals(TYPE_LAUNCH));
    }

    public static void VideoOnCreate()
    {

    }

    /**
     * Sets up everything the other methods share. The order matters: the GCMRegistrar checks come
     * before the rest, so if they throw, nothing after them is initialized. Calling Init again
     * replaces the containers, so serverPushIds starts empty.
     */
    public static void Init(Activity activity)
    {

        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 458 : [Init] ");

        activityRef = new WeakReference<Activity>(activity);
        instance = new C2DMAndroidUtils();

        // Initialize Google C2DM
        GCMRegistrar.checkDevice(activity);
        GCMRegistrar.checkManifest(activity);

        LocalPushManager.Init();

        pandoraUrls = new HashMap<String, String>(); // urls keeper
        serverPushIds = new ArrayList<String>(); // server push keeper

        // Initialize JNI
        Log.d("GameStudio", "C2DMAndroidUtils.jpp: 487 : Init native code");
        // Native setup happens before any request can call nativeCallBack.
        nativeInit();
        Log.d("GameStudio", "C2DMAndroidUtils.jpp: 489 : native code OK");

        Prefs.init(activity);
        initTheme(activity);
        // Marks this launch as a game start before the activity's own intent is read.
        pendingStartup = true;
        initWithIntent(activity.getIntent());
    }

    // ---------------------------- C2DM ----------------------------

    /**
     * Method that requests the Registration ID (C2DM token) if the device has
     * none yet.
     */
    private static void requestC2DMToken()
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 580 : [requestGCMToken]");
        if (gcmUnsupported) {
            setErrorCode(ERROR_SLOT_OTHER_2, ERR_UNSUPPORTED);
            tokenReady = false;
            Log.w("GameStudio", "C2DMAndroidUtils.jpp: 588 : Google C2DM/GCM service only available for API level 8 (FROYO) and higher.");
            Log.w("GameStudio", "C2DMAndroidUtils.jpp: 589 : Only local notification will be available.");
        } else {
            if (isEmptyOrNull(GetRegistrationID())) {
                GCMRegistrar.register(activityRef.get(), SENDER_ID);
                setErrorCode(ERROR_SLOT_OTHER_2, ERR_TOKEN_PENDING);
                Log.w("GameStudio", "C2DMAndroidUtils.jpp: 603 : Requesting Token to Google");
            } else {
                tokenReady = true;
                Log.d("GameStudio", "C2DMAndroidUtils.jpp: 608 : Google Token Ready");
            }
        }
    }

    /**
     * Lets the game clear the flag once it has handled the notification that launched it.
     */
    public static void ResetNotificationStatus()
    {
        hasNotification = false;
    }

    /**
     * pendingStartup is cleared first, so a delivered intent records EXTRA_LAUNCH_GAME as 0. When
     * notifications are disabled, the intent is ignored entirely, including its federation
     * settings.
     */
    public static void onNewIntent(Intent intent)
    {
        boolean bEnable = Prefs.isEnabled(activityRef.get());

        pendingStartup = false;
        if (bEnable) {
            Log.i("GameStudio", "C2DMAndroidUtils.jpp: 508 : [onNewIntent] " + intent);
            initWithIntent(intent);
        }
        Log.d("GameStudio", "C2DMAndroidUtils.jpp: 512 : mGameLaunched = " + pendingStartup);
    }

    public static boolean isAutostart()
    {
        return autostart;
    }

    /**
     * Clearing the token slot to NO_ERROR also lifts any earlier ERR_TOKEN_FAILED block.
     */
    public static void setTokenReady()
    {
        tokenReady = true;
        setErrorCode(ERROR_SLOT_OTHER_2, NO_ERROR);
    }

    /**
     * Handles the retry alarms set by requestCallBack. The params bundle already holds the updated
     * retry count and doubled back-off, and the request runs again with it. A missing request type
     * reads as -1 and does nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d("GameStudio", "C2DMAndroidUtils.jpp: 2198 : onReceive() " + intent.getAction());

        if (intent != null && intent.getAction().compareTo(ACTION_RETRY_REGISTER) == 0) {
            int request_type = intent.getIntExtra(EXTRA_REQUEST_TYPE, -1);
            Bundle params = intent.getBundleExtra(EXTRA_REQUEST_PARAMS);
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 2204 : params = " + params);
            switch (request_type) {
            case REQUEST_REGISTER:
                runAnonymousRegister(params);
                break;
            case REQUEST_LINK:
                runLinkAccount(params);
                break;
            case REQUEST_SEND:
                runPushSend(params);
                break;
            case ERROR_SLOT_DELETE:
                runPushDelete(params);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Cancels every notification this app has posted, including those from generateNotification.
     */
    public static void clearNotification(Context context)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * C2DM specific method to show a notification on the Device Notification
     * Bar.
     *
     * @param a_Context
     *            Application Context.
     * @param a_Title
     *            Title that will be displayed on Device Notification Bar.
     * @param a_Text
     *            Text that will be displayed on Device Notification Bar.
     * @param a_Intent
     *            Intent that will be called when Notification is selected.
     */
    public static void generateNotification(Context a_Context, String a_Title, String a_Text, Intent a_Intent)
    {
        Log.d("GameStudio", "C2DMAndroidUtils.jpp: 797 : Creating notification");

        long when = System.currentTimeMillis();
        SharedPreferences p = Prefs.get(a_Context);
        // Starts at 0 on first use.
        int NotificationIDTmp = p.getInt(KEY_NOTIFICATION_ID, 0);

        PushTheme.init(a_Context);
        PushBuilder builder = PushBuilder.getBuilder(a_Context);
        builder.setText(a_Text);
        builder.setTitle(a_Title);
        builder.setWhen2(when);
        builder.setContentIntent2(PendingIntent.getActivity(a_Context, NotificationIDTmp, a_Intent, 0));
        builder.setAutoCancel2(true);
        Notification localNotification = builder.build();
        ((NotificationManager) a_Context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NotificationIDTmp, localNotification);

        SharedPreferences.Editor e = p.edit();
        // Advances after posting, wrapping 31 to 0. commit writes synchronously, so the next
        // notification reads the new id.
        NotificationIDTmp = (NotificationIDTmp + 1) % MAX_NOTIFICATION_ID;
        e.putInt(KEY_NOTIFICATION_ID, NotificationIDTmp);
        e.commit();
    }

    /**
     * C2DM specific method that generates the corresponding engine Intent to
     * launch the Game if user clicks in the Notification.
     *
     * @param a_Context
     * @param a_MSGID
     * @param a_MSGType
     *            Type of Message
     * @param a_Url
     * @return Call Intent to be launched from Notification
     */
    public static Intent getLaunchIntent(Context a_Context, String a_MSGID, String a_MSGType, String a_Url, Bundle data)
    {
        Intent intent;

        if (a_MSGType.equals(TYPE_URL)) {
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 748 : *url* type intent");

            // check if url is null or empty to avoid do nothing when user press
            // on it
            if (!isEmptyOrNull(a_Url)) {
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(a_Url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    intent = null;
                    Log.w("GameStudio", "C2DMAndroidUtils.jpp: 757 : Invalid URI: " + a_Url);
                }
            } else {
                Log.w("GameStudio", "C2DMAndroidUtils.jpp: 761 : No URL info found : " + a_Url);
                intent = null;
            }
        } else if (a_MSGType.equals(TYPE_PLAY) || a_MSGType.equals(TYPE_LAUNCH)) {
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 766 : *play/launch* type intent");

            // to launch the app if its stopped
            intent = new Intent();
            // CLEAR_TOP with SINGLE_TOP removes activities above the game, and if the game
            // activity is already on top, it receives the intent through onNewIntent instead of a
            // new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Intent for the game
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 770 : Intent for " + GAME_CLASS_NAME);
            intent.setClassName(PACKAGE_NAME, GAME_CLASS_NAME);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            if (data != null)
                intent.putExtra(EXTRA_DATA_BUNDLE, data);
            // Only play messages ask the game to go to multiplayer, and initWithIntent reads this
            // back as autostart.
            if (a_MSGType.equals(TYPE_PLAY))
                intent.putExtra(EXTRA_GOTO_MULTIPLAYER, true);
        } else { // info
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 788 : *info* type intent");
            intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    /**
     * C2DM specific method that extract the data from a Bundle object and
     * generate a string to be used during the push creation.
     *
     * @param a_bundle
     * @return user, body and extra parameters, or null if there is no bundle
     */

    private static String[] getBundleData(Bundle a_bundle)
    {
        String a_User = new String();
        String a_Body = new String();
        String a_Extra = new String();
        String aRet[] = new String[3];

        if (a_bundle != null) {
            Set<String> KeySet = a_bundle.keySet();
            for (String key : KeySet) {
                if (key.equals(KEY_BODY)) {
                    a_Body = (String) a_bundle.get(KEY_BODY);
                } else if (key.equals("username")) {
                    a_User = (String) a_bundle.get("username");
                } else if (!isEmptyOrNull(key)) {
                    String value = (String) a_bundle.get(key);
                    a_Extra = a_Extra + "&X_" + key + "=" + encodeString(value);
                }

                Log.d("GameStudio", "C2DMAndroidUtils.jpp: 945 : [Key]: " + key + " [Value]: " + a_bundle.get(key));
            }
            aRet[0] = a_User;
            aRet[1] = a_Body;
            aRet[2] = a_Extra;
        } else {
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 951 : No bundle info");
            aRet = null;
        }

        return aRet;
    }

    /**
     * Passes an empty bundle, so a RESULT_RETRY from this overload finds no retry count and keeps
     * retrying with the default back-off.
     */
    final synchronized void requestCallBack(int aRequestID, int aResult)
    {
        requestCallBack(aRequestID, aResult, new Bundle());
    }

    /**
     * Ends or reschedules an asynchronous request. RESULT_RETRY schedules an alarm that returns
     * through onReceive, unless no retries remain or no context is left. Any other result clears
     * the request's pending flag and may unregister the receiver. Native code is told in every
     * case, with RESULT_RETRY_EXHAUSTED on the two early exits.
     */
    final synchronized void requestCallBack(int aRequestID, int aResult, Bundle params)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 2096 : [RequestCallBack]");
        Log.w("GameStudio", "C2DMAndroidUtils.jpp: 2097 : [Request ID]: " + aRequestID + " [Request Name]: " + getRequestName()
                + " [Result]: " + aResult);
        Activity activity = activityRef.get();
        // Without a live activity there is no context for AlarmManager, so the request ends as
        // exhausted instead of retrying.
        Context appContext = activity != null ? activity.getApplicationContext() : null;

        if (aResult == RESULT_RETRY) { // error
            if (appContext == null) {
                retryPending[aRequestID] = false;
                nativeCallBack(aRequestID, RESULT_RETRY_EXHAUSTED, params);
                return;
            }
            // The key string equals BUNDLE_RETRY_KEY_UNUSED, which the request starters fill. A
            // count of -1 never runs out. A missing count reads 0, becomes -1 after the first
            // decrement, and from then on also retries without limit.
            int retries = params.getInt("jrtry", 0);
            Log.w("GameStudio", "C2DMAndroidUtils.jpp: 2105 : [retry]: " + retries);
            if (retries != -1) {
                retries--;
                params.putInt("jrtry", retries);
                if (retries == 0) {
                    nativeCallBack(aRequestID, RESULT_RETRY_EXHAUSTED, params);
                    return;
                }
            }

            Intent registerGCM = new Intent(ACTION_RETRY_REGISTER);
            // The key string equals BUNDLE_BACKOFF. Starting from 20000 ms, the stored value
            // doubles each time: 20 s, then 40 s, then 80 s.
            long delay = params.getLong("jbckff", DEFAULT_RETRY_DELAY);
            Log.w("GameStudio", "C2DMAndroidUtils.jpp: 2131 : Scheduling retry on " + delay / 1000 + " seconds");
            long when = System.currentTimeMillis() + delay;
            params.putLong(BUNDLE_BACKOFF, delay << 1); // double the back-off for the next retry
            registerGCM.putExtra(EXTRA_REQUEST_TYPE, aRequestID);
            registerGCM.putExtra(EXTRA_REQUEST_PARAMS, params);
            retryPending[aRequestID] = true; // mark the current request
            IntentFilter intentFilter = new IntentFilter(ACTION_RETRY_REGISTER);
            // The receiver must be registered for the alarm broadcast to reach onReceive on this
            // instance.
            appContext.registerReceiver(instance, intentFilter);
            // The request code aRequestID + 1 gives each request type its own PendingIntent.
            // FLAG_UPDATE_CURRENT with AlarmManager.set replaces any earlier alarm and params for
            // the same type.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, aRequestID + 1, registerGCM, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm is due.
            am.set(AlarmManager.RTC_WAKEUP, when, pendingIntent);

        } else { // finished: stop retrying
            Log.i("GameStudio", "C2DMAndroidUtils.jpp: 2154 : [RequestCallBack END]");
            // The receiver stays registered while any other request still waits for a retry.
            // Unregister failures, such as a receiver that was never registered or a missing
            // context, are ignored.
            retryPending[aRequestID] = false; // mark end of the current
                                              // request
            if (!hasPendingListener()) { // stop receiving retries if nothing
                                         // pending
                try {
                    appContext.unregisterReceiver(instance);
                } catch (Exception e) {
                }
            }
        }

        // Reached for scheduled retries, which report RESULT_RETRY, and for finished requests.
        nativeCallBack(aRequestID, aResult, params);
    }

    private static String getRequestName()
    {
        // Returns "" in every case, so the request-name field of the callback log is always empty.
        String s = "";
        return s;
    }

    /**
     * Each call builds a new task bound to this receiver and starts it with the parameter bundle.
     */
    private void runPushSend(Bundle b)
    {
        PushSendTask task = new PushSendTask(this);
        task.execute(b);
    }

    /**
     * Request for deleting pending push in the Queue on the server.
     *
     * @param b
     *            Bundle with the Push ID to be deleted.
     */
    static void requestDeletePushAsync(Bundle b)
    {
        // Request the operation asynchronously
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1831 : [requestDeletePushAsync]");
        instance.runPushDelete(b);
    }

    /**
     * Scans all seven retryPending flags and stops at the first one that is set.
     */
    private static boolean hasPendingListener()
    {
        // true if any request still waits for a retry
        boolean pending = false;
        for (int i = 0; i < retryPending.length; ++i) {
            if (retryPending[i]) {
                pending = true;
                break;
            }
        }
        return pending;
    }

    private void runPushDelete(Bundle b)
    {
        PushDeleteTask task = new PushDeleteTask(this);
        task.execute(b);
    }

    /**
     * Returns 0 as soon as the task starts. The outcome arrives later.
     */
    private int runLinkAccount(Bundle b)
    {
        LinkAccountTask task = new LinkAccountTask(this);
        task.execute(b);
        return 0;
    }

    /**
     * Returns 0 as soon as the task starts. SetOfflineDeviceCredential passes this 0 on to its
     * caller.
     */
    private int runAnonymousRegister(Bundle b)
    {
        AnonymousRegisterTask task = new AnonymousRegisterTask(this);
        task.execute(b);
        return 0;
    }

    /**
     * Registers the device credential asynchronously; the result is reported
     * through nativeCallBack.
     */
    public static int SetOfflineDeviceCredential()
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1897 : [SetOfflineDeviceCredential]");

        Bundle b = new Bundle();
        b.putInt(BUNDLE_RETRY_KEY_UNUSED, RETRY_LIMIT);
        b.putLong(BUNDLE_BACKOFF, DEFAULT_RETRY_DELAY);
        return instance.runAnonymousRegister(b);
    }

    /**
     * Registers the given user and token for this device's push endpoint and
     * stores them in the preferences.
     *
     * @param a_UserID
     *            User ID
     * @param a_Token
     *            Access token
     * @result RESULT_OK if operation was successfully performed, -1 otherwise.
     */
    public static int SetOfflineUserCredential(String a_UserID, String a_Token)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1559 : [setOfflineUserCredential]");

        if (gcmUnsupported) {
            setErrorCode(ERROR_SLOT_REGISTER, ERR_UNSUPPORTED);
            return -1;
        }

        /*
         * No mix allowed for the requests: check error code, if any
         */
        if (getErrorCode(ERROR_SLOT_OTHER_2) != NO_ERROR && getErrorCode(ERROR_SLOT_OTHER_2) != ERR_TOKEN_PENDING) {
            setErrorCode(ERROR_SLOT_REGISTER, getErrorCode(ERROR_SLOT_OTHER_2));
            return -1;
        }

        SUtils.setContext(activityRef.get()); // just in case
        // use the the deployed UDID to identify the end point
        String adifferentlabelwasattempted = Device.getDeviceId();

        // check input arguments
        if (isEmptyOrNull(a_UserID)) {
            setErrorCode(ERROR_SLOT_REGISTER, ERR_INVALID_ARG);
            return -1;
        }

        if (isEmptyOrNull(a_Token)) {
            setErrorCode(ERROR_SLOT_REGISTER, ERR_NO_TOKEN);
            return -1;
        }
        if (isEmptyOrNull(adifferentlabelwasattempted)) {
            setErrorCode(ERROR_SLOT_REGISTER, ERR_NO_DEVICE_ID);
            return -1;
        }

        // The user and token are stored only after the endpoint is registered, so SendPush and
        // DeletePush never find a token whose registration failed.
        if (PostJanusToken(a_Token, adifferentlabelwasattempted, ERROR_SLOT_REGISTER)) {
            // Store Custom User
            SharedPreferences prefs = Prefs.get(activityRef.get());
            SharedPreferences.Editor e = prefs.edit();
            e.putString(KEY_RANDOM_USER_ID, a_UserID);
            e.putString(KEY_RANDOM_USER_TOKEN, a_Token);
            e.commit();
            credentialSet[0] = true;
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1590 : [Device User]: " + a_UserID);
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1591 : [Device User Token]: ***");
            Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1592 : [Replace Label]: " + adifferentlabelwasattempted);
            // The device-info result is ignored. The method returns RESULT_OK whether or not that
            // post succeeds.
            SetDeviceInfo(a_Token);
            return RESULT_OK;
        }
        Log.d("GameStudio", "C2DMAndroidUtils.jpp: 1599 : [Unable to register user]");
        return -1;
    }

    /**
     * Links the user credential asynchronously; the result is reported through
     * nativeCallBack.
     *
     * @param a_User
     *            User name
     * @param a_Password
     *            Password
     * @result 0 once the request is started.
     */
    public static int SetUserCredential(String a_User, String a_Password)
    {
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1611 : [SetUserCredential]");

        Bundle b = new Bundle();
        b.putString(BUNDLE_USER_ID, a_User);
        b.putString(BUNDLE_PASSWORD, a_Password);
        b.putLong(BUNDLE_BACKOFF, DEFAULT_RETRY_DELAY);
        b.putInt(BUNDLE_RETRY_KEY_UNUSED, RETRY_LIMIT_LINK);
        int iResult = instance.runLinkAccount(b);
        return iResult;
    }

    /**
     * Adds the retry limit to a bundle already filled by SendPush or SendPushToMyself. No back-off
     * is set, so requestCallBack starts from DEFAULT_RETRY_DELAY.
     */
    static void requestSendPushAsync(Bundle b)
    {
        // Request the operation asynchronously
        Log.i("GameStudio", "C2DMAndroidUtils.jpp: 1344 : [requestSendPushAsync]");
        b.putInt(BUNDLE_RETRY_KEY_UNUSED, RETRY_LIMIT_SEND);
        instance.runPushSend(b);
    }
}
