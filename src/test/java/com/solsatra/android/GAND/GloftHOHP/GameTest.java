/*
 * Drives Game under Robolectric through its start, the installer's result, the engine's edit-box
 * and accelerometer callbacks, system broadcasts, a low-disk start and stored GLive credentials,
 * and checks each by views, shadows or the engine call log. setUp puts the device in GameHost's
 * state and resets Game's static flags so each test starts as a fresh process would. It also marks
 * how long the call log already is, so each test reads only its own calls. tearDown puts back the
 * default locale that the low-disk test changes.
 */
package com.solsatra.android.GAND.GloftHOHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solsatra.android.GAND.GloftHOHP.installer.GameInstaller;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

import standin.AdsServer;
import standin.DataServer;
import standin.EngineLog;

/** Game's start and what the engine and the system drive in it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Read when the test object is built, before any test changes the locale, so tearDown can
     * restore whatever default was there.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Length of EngineLog.calls() when setUp ran; the log only grows across tests, so engineCalls
     * cuts it at this offset to leave this test's calls alone.
     */
    private int logStart;

    @Before
    public void setUp() throws Exception {
        // Grants READ_PHONE_STATE, signs the package, sets the Android id, free storage and a
        // Wi-Fi connection before any Game is built.
        GameHost.device();
        // each launch of the game is a new process on Android (Game.onDestroy ends it)
        setStatic(Game.class, "installerDone", true);
        // Cleared so a launch in this test takes the first-start paths again instead of finding
        // them done by an earlier test.
        setStatic(Game.class, "socialLibsInited", false);
        setStatic(Game.class, "trackingStarted", false);
        // Reset because lowDiskShowsTheExitDialogInTheLastLanguage sets it to true.
        GameInstaller.sbStarted = false;
        // Loaded before any Game is built, so the native methods that Game and GL2JNILib call are
        // bound.
        System.loadLibrary("glf");
        logStart = EngineLog.calls().length();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /**
     * The null receiver in set works only for static fields; setAccessible lets the write past
     * private access.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The engine stand-in's calls since the test began. */
    private String engineCalls() {
        return EngineLog.calls().substring(logStart);
    }

    @Test
    public void startRunsTheInstallerAndBringsUpTheGlViewAndTheEngine() throws Exception {
        // A local data server and ads server, with ads.server pointing at the latter, so the
        // installer and the launch reports reach them.
        DataServer data = GameHost.dataServer();
        AdsServer ads = new AdsServer();
        ads.start();
        System.setProperty("ads.server", ads.url());
        try {
            // Returns only after the installer and the intro video have run and handed their
            // results back to Game.
            Game game = GameHost.launch().get();
            assertSame(game, Game.instance);
            ViewGroup content = game.findViewById(android.R.id.content);
            assertSame(game.glView, content.getChildAt(0));
            assertSame(Game.additionalLayout, content.getChildAt(1));
            // Exactly one registration is expected even after the pause, stop, restart and resume
            // steps that launch drives.
            assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                    .filter(r -> r.getBroadcastReceiver() instanceof SystemEventReceiver).count());
            String calls = engineCalls();
            // The pattern requires nativeSetScreenSize to come before GL2JNILib.init() in the log;
            // (?s) lets .* cross the line breaks between calls.
            assertTrue(calls, calls.matches("(?s).*Game\\.nativeSetScreenSize\\((\\d+), (\\d+)\\).*GL2JNILib\\.init\\(\\).*"));
            // the installer's result 1 lets onResume create the social libraries
            assertTrue(calls, calls.contains("PlatformAndroid.nativeInit()"));
            assertTrue(calls, calls.contains("FacebookAndroidGLSocialLib.nativeInit()"));
            // once the installer is done, the launch is reported to the ad server
            GameHost.await("the launch reports", 15000, () -> ads.launches.size() == 2);
            // The first report carries the Android id that GameHost.device stored in
            // Settings.Secure.
            assertEquals("3f2a9c81d04b7e65", ads.launches.get(0).get("androidid"));
        } finally {
            // Cleared in finally so a failed assertion does not leave later tests pointing at a
            // stopped server.
            System.clearProperty("ads.server");
            ads.stop();
            data.stop();
        }
    }

    @Test
    public void installerResultTwoClosesTheGame() {
        // setup() runs create, start and resume; the installer is started for a result, but no
        // result has come back yet.
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        Intent installer = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(GameInstaller.class.getName(), installer.getComponent().getClassName());
        // Result code 2 must finish Game, and the platform init that result 1 brings must not
        // happen.
        shadowOf(game).receiveResult(installer, 2, null);
        assertTrue(game.isFinishing());
        assertFalse(engineCalls().contains("PlatformAndroid.nativeInit()"));
    }

    @Test
    public void engineEditBoxRoundTrip() {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        // The id returned is also the view id inside Game.additionalLayout, as the findViewById
        // below shows.
        int id = GL2JNILib.cbCreateEditText(200, 40, 10, 20, false);
        GL2JNILib.cbSetEditTextLengthLimit(id, 5);
        GL2JNILib.cbSetEditTextMsg(id, "player one");
        GL2JNILib.cbSetEditTextActive(id, 200, 40, 10, 20, true, false);
        // The edit-box work is idled through the main looper before the view is looked up.
        ShadowLooper.idleMainLooper();
        EditText edit = Game.additionalLayout.findViewById(id);
        assertEquals(View.VISIBLE, edit.getVisibility());
        // The length limit of 5 cuts "player one" down to "playe".
        assertEquals("playe", GL2JNILib.cbGetEditTextMsg(id));

        GL2JNILib.cbRemoveEditText(id);
        ShadowLooper.idleMainLooper();
        // Once the box is removed, the getter gives null for its id.
        assertNull(GL2JNILib.cbGetEditTextMsg(id));
    }

    @Test
    public void editBoxCreatedAfterARemovalGetsAnIdOfItsOwn() {
        Robolectric.buildActivity(Game.class).setup();
        int first = GL2JNILib.cbCreateEditText(200, 40, 10, 20, false);
        int second = GL2JNILib.cbCreateEditText(200, 40, 10, 60, false);
        GL2JNILib.cbRemoveEditText(first);
        // The third box is created after the first box is removed, while the second is still live.
        int third = GL2JNILib.cbCreateEditText(200, 40, 10, 100, false);
        GL2JNILib.cbSetEditTextMsg(third, "third");
        ShadowLooper.idleMainLooper();

        // The third box must not reuse the live second box's id, and the second box's text must
        // still be empty, so "third" did not land on it.
        assertNotEquals(second, third);
        assertEquals("", GL2JNILib.cbGetEditTextMsg(second));
    }

    @Test
    public void engineGetsEachTiltReadingOnceItTurnsTheAccelerometerOn() {
        ActivityController<Game> game = Robolectric.buildActivity(Game.class);
        SensorManager sensors = (SensorManager) game.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added between build and setup, so the accelerometer already exists when Game's lifecycle
        // runs.
        shadowOf(sensors).addSensor(accelerometer);
        game.setup();
        GL2JNILib.enableAccelerometer(true, 30f);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] { 0.5f, -9.75f, 0.25f }).setTimestamp(1).build());
        // The engine gets each axis with six decimals: 0.5f is logged as 0.500000 and -9.75f as
        // -9.750000.
        assertTrue(engineCalls(), engineCalls().contains("GL2JNILib.accelerometerEvent(0.500000, -9.750000, 0.250000)"));
    }

    @Test
    public void lowDiskShowsTheExitDialogInTheLastLanguage() {
        // The expected message is read through game.getString, so the check holds in whatever
        // language the Turkish locale resolves to.
        Locale.setDefault(new Locale("tr", "TR"));
        // 1000 available blocks out of 100000 on the data directory leaves the storage almost
        // full.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 1000, 1000);
        GameInstaller.sbStarted = true;
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(game.getString(R.string.ERROR_NO_FREE_SPACE_10), shadowOf(dialog).getMessage());
        // Only the dialog appears; no activity is started for a result.
        assertTrue(shadowOf(game).getNextStartedActivityForResult() == null);

        // Clicking the positive button and idling the looper must finish the game.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
    }

    @Test
    public void systemBroadcastsReachTheGame() {
        Robolectric.buildActivity(Game.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        Game.GetHeadphoneState(); // the engine asks once, then hears of each change
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and none listed, the CONNECTIVITY_ACTION broadcast makes
        // IsInternetAvaliable return 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // One idle delivers all three broadcasts queued on the main looper.
        ShadowLooper.idleMainLooper();

        assertTrue(engineCalls().contains("Game.glvcSetHeadphoneState(1)"));
        assertTrue(Game.userPresent);
        assertEquals(0, Game.IsInternetAvaliable());
    }

    @Test
    public void gliveCredentialsAreStoredEncryptedAndReadBack() {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        Game.setGLiveUserInfo("alice", "s3cret");
        // The stored username must not hold the plain text, yet the getters still give back both
        // values.
        assertFalse(game.getSharedPreferences("GLPrefsFile", 0).getString("username", "").contains("alice"));
        assertEquals("alice", Game.getGLiveUsername());
        assertEquals("s3cret", Game.getGLivePassword());
    }
}
