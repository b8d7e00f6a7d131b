package com.solsatra.android.GAND.GloftHOHP.GLUtils;

import android.os.Build;
import android.provider.Settings;

import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <p/>
 * Class that is responsible to track the game loading requests.
 */
public class Tracking {
    /**
     * Tracking mode 1.
     */
    public static final int MODE_LOADING = 1;
    /**
     * Tracking mode 2, the default one.
     */
    public static final int MODE_IN_GAME = 2;
    /**
     * Tracking mode 3.
     */
    public static final int MODE_EXIT = 3;

    /**
     * The deviceId.
     */
    static String deviceId;
    /**
     * The androidId.
     */
    static String androidId;
    /**
     * The device language.
     */
    static String language;
    /**
     * The device country.
     */
    static String country;
    /**
     * The device model.
     */
    static String deviceModel;
    /**
     * The firmware version.
     */
    static String firmwareVersion;
    /**
     * The phone number.
     */
    static String lineNumber;
    static String gameCode = "HOHP";
    private static String gameVersion = "120";
    private static String appVersion = "1.2.0";
    private static String igpVersion = "2.1";
    /**
     * The timeout.
     */
    static int timeout = 1500;

    /**
     * The url template.
     */
    static String urlTemplate = "http://ingameads.example/redir/hdloading.php?game=#GAME#&country=#COUNTRY#&lg=#LANG#&ver=#IGP_VERSION#&device=#DEVICE#&f=#FIRMWARE#&udid=#ID#&androidid=#ANDROID_ID#&g_ver=#VERSION#&line_number=#LINE_NUMBER#";
    /**
     * The re-entrant lock.
     */
    final static ReentrantLock lock = new ReentrantLock();

    /**
     * Mount url request.
     *
     * @param mode the url template with the placeholders to fill in
     * @return the string
     */
    static String buildURL(final String mode) {
        // init() must run first; a null field makes replace throw. Only the device id and line
        // number pass through Encrypter.crypt. The final replace strips every space, including
        // inside values, e.g. "Acme_Phone X" becomes "Acme_PhoneX".
        final String encryptedDeviceId = Encrypter.crypt(deviceId);
        final String encryptedLineNumber = Encrypter.crypt(lineNumber);
        return mode.replace("#GAME#", gameCode).replace("#COUNTRY#", country).replace("#LANG#", language).replace("#VERSION#", appVersion).replace("#DEVICE#", deviceModel)
                .replace("#FIRMWARE#", firmwareVersion).replace("#ID#", encryptedDeviceId).replace("#ANDROID_ID#", androidId).replace("#IGP_VERSION#", igpVersion).replace("#LINE_NUMBER#", encryptedLineNumber)
                .replace(" ", "");

    }

    /**
     * Initialize the parameters for the tracking requests
     */
    public static void init() {
        deviceId = Device.getDeviceId();
        androidId = android.provider.Settings.Secure.getString(SUtils.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // Replaced with the text "null" so buildURL never substitutes a null.
        if (androidId == null) {
            androidId = "null";
        }
        final Locale locale = Locale.getDefault();
        language = locale.getLanguage();
        country = locale.getCountry();
        // Manufacturer and model joined by an underscore, e.g. "Acme_P10".
        deviceModel = Build.MANUFACTURER + "_" + Build.MODEL;
        firmwareVersion = Build.VERSION.RELEASE;
        lineNumber = Device.getLineNumber();
    }

    /**
     * Launch game.
     */
    public static void onLaunchGame() {
        // Defaults to MODE_IN_GAME with an empty advertising id.
        onLaunchGame(MODE_IN_GAME, "");
    }

    /**
     * Launch game.
     *
     * @param mode the mode
     */
    public static void onLaunchGame(int mode) {
        onLaunchGame(mode, "");
    }

    /**
     * Launch game.
     *
     * @param mode                   the mode
     * @param googleAdvertisingIdStr the google advertising id str
     */
    public static void onLaunchGame(int mode, String googleAdvertisingIdStr) {

        // Only the advertising id reaches TrackingRequest, and mode is not passed on. Each call
        // starts a new thread, so the caller is not blocked.
        final Thread thread = new Thread(new TrackingRequest(googleAdvertisingIdStr));
        thread.start();
    }
}
