/*
 * Drives the game's push code through C2DMAndroidUtils under Robolectric. Local pushes become
 * AlarmManager alarms that the tests fire by hand, and remote messages are fed straight to
 * GCMIntentService.onHandleIntent. Posted notifications are read back from the shadow
 * NotificationManager. Before each test, startGame creates the Game activity, which runs
 * C2DMAndroidUtils.Init, and clears the installer flag. The server-backed tests call startServer
 * and register first, then join the request threads the push code spawns and read the result the
 * engine received from EngineLog; stopServer undoes what startServer changed.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftHOHP.GCMIntentService;
import com.solsatra.android.GAND.GloftHOHP.Game;
import com.solsatra.android.GAND.GloftHOHP.GameHost;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import standin.EngineLog;
import standin.LoopbackServer;
import standin.PushServer;

/** Push notifications as the engine drives them through C2DMAndroidUtils once the game runs. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private Context app;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;
    /**
     * Set only by startServer. stopServer stops it when non-null, and the retry case nulls it
     * after stopping it itself so it is not stopped twice.
     */
    private PushServer server;
    /**
     * The JVM-wide default HTTPS socket factory, saved before startServer replaces it with the
     * self-signed loopback one. Restoring it in stopServer keeps later tests from inheriting that
     * factory.
     */
    private SSLSocketFactory defaultTls;

    @Before
    public void startGame() {
        app = RuntimeEnvironment.getApplication();
        GameHost.device();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildActivity(Game.class).create(); // sets up push: C2DMAndroidUtils.Init
        C2DMAndroidUtils.InstallerOnFinish(); // the installer ended before the game ran (an earlier test may have left it on)
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
        if (defaultTls != null)
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
    }

    /**
     * Builds the Bundle that SendPushToMyself takes; subject and body come back as the
     * notification's title and text, as the first test checks.
     */
    private static Bundle payload(String type, String subject, String body) {
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("subject", subject);
        b.putString("body", body);
        return b;
    }

    /**
     * Every notification posted so far in this test, so sizes accumulate across sends.
     */
    private List<Notification> posted() {
        return shadowOf(notifications).getAllNotifications();
    }

    /**
     * Reads the title from the notification's extras; a notification without one fails the test
     * with a NullPointerException from toString.
     */
    private static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /**
     * Firing only sends the alarm's PendingIntent. Idling the main looper is what runs the
     * receiver that posts the notification, so assertions made after fire can see it.
     */
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void localPushFiresAfterItsDelayWithTitleAndText() {
        // Taken before the call so the trigger time can be bounded: a delay of "60" seconds must
        // land at least 60000 ms after now, and, with 10 s of slack, before now + 70000.
        long now = System.currentTimeMillis();
        String id = C2DMAndroidUtils.SendPushToMyself(payload("info", "Harvest", "Your crops are ready"), "60", null, false);

        // Local push ids carry the PN_LID_ prefix; the id itself is the failure message.
        assertTrue(id, id.startsWith("PN_LID_"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= now + 60_000 && alarm.triggerAtTime < now + 70_000);
        assertTrue(posted().isEmpty());

        fire(alarm);
        assertEquals(1, posted().size());
        Notification n = posted().get(0);
        assertEquals("Harvest", title(n));
        assertEquals("Your crops are ready", text(n));
        assertEquals(Notification.DEFAULT_ALL, n.defaults);
        assertFalse(Prefs.get(app).contains(id)); // done: not armed again after a reboot
    }

    @Test
    public void deletePushCancelsALocalPushOnAnUnregisteredDeviceAndBootRearmsTheOthers() {
        // Two local pushes, one and two hours out, so two alarms are armed before the delete.
        String first = C2DMAndroidUtils.SendPushToMyself(payload("info", "A", "first"), "3600", null, false);
        String second = C2DMAndroidUtils.SendPushToMyself(payload("info", "B", "second"), "7200", null, false);

        // With false, DeletePush works only locally, as on a device that was never registered; it
        // must return 1 and leave the second alarm armed.
        assertEquals(1, C2DMAndroidUtils.DeletePush(first, false));
        List<ShadowAlarmManager.ScheduledAlarm> left = alarms.getScheduledAlarms();
        assertEquals(1, left.size());
        // Kept to show that the boot rearm restores the same absolute trigger time instead of
        // restarting the delay from the boot.
        long secondAt = left.get(0).triggerAtTime;

        // a reboot drops every alarm; LocalPushReceiver arms the kept ones again
        ShadowAlarmManager.reset();
        // The broadcast is limited to this package, and the looper is idled so the receiver has
        // run before the alarms are read.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        left = alarms.getScheduledAlarms();
        assertEquals(1, left.size());
        assertEquals(secondAt, left.get(0).triggerAtTime);

        fire(left.get(0));
        assertEquals("second", text(posted().get(0)));
        assertFalse(Prefs.get(app).contains(second));
    }

    @Test
    public void doNotDisturbWindowPostsSilentlyAndOnlyInsideIt() {
        // The windows are set relative to the current hour so the test holds whatever time it
        // runs. With hour 10, the first window is 11 to 10, covering every hour but 10, and the
        // second is 10 to 11.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        C2DMAndroidUtils.SetDontDisturbEnable(true);

        C2DMAndroidUtils.SetDontDisturbTime((hour + 1) % 24, hour); // every hour but this one
        // A delay of "0" still goes through an alarm, which fire runs at once.
        C2DMAndroidUtils.SendPushToMyself(payload("info", "Loud", "outside"), "0", null, false);
        fire(alarms.peekNextScheduledAlarm());

        C2DMAndroidUtils.SetDontDisturbTime(hour, (hour + 1) % 24); // this hour only, across midnight at 23h
        C2DMAndroidUtils.SendPushToMyself(payload("info", "Quiet", "inside"), "0", null, false);
        fire(alarms.peekNextScheduledAlarm());

        assertEquals(2, posted().size());
        // Only the push posted outside the window keeps DEFAULT_ALL; the one posted inside it must
        // have defaults of 0. The title serves as the failure message.
        for (Notification n : posted())
            assertEquals(title(n), "Loud".equals(title(n)) ? Notification.DEFAULT_ALL : 0, n.defaults);
    }

    @Test
    public void disabledPushesAreDropped() {
        // Armed before disabling, so there is an alarm whose intent can still be delivered
        // afterwards.
        C2DMAndroidUtils.SendPushToMyself(payload("info", "Later", "local"), "600", null, false);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();

        // Disabling also cancels the armed alarm, as the empty alarm list shows.
        C2DMAndroidUtils.SetEnable(false);
        assertFalse(C2DMAndroidUtils.IsEnable());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent()); // one already on its way
        ShadowLooper.idleMainLooper();
        // A remote message arrives while disabled too; neither it nor the stray alarm may post
        // anything.
        gcmService().onHandleIntent(gcmMessage("disabled-1", "info", "Remote", "remote", null));
        assertTrue(posted().isEmpty());
    }

    /**
     * Builds the intent GCM delivers, with the payload as plain string extras. The url extra is
     * left out when null so that the missing-URL case can be tested.
     */
    private static Intent gcmMessage(String id, String type, String subject, String body, String url) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("subject", subject);
        intent.putExtra("body", body);
        if (url != null)
            intent.putExtra("url", url);
        return intent;
    }

    /**
     * A fresh service each call. onHandleIntent is then called directly, so it runs synchronously
     * on the test thread.
     */
    private static GCMIntentService gcmService() {
        return Robolectric.buildService(GCMIntentService.class).create().get();
    }

    @Test
    public void gcmMessagePostsOnceAndAUrlMessageWithoutUrlPostsNothing() {
        GCMIntentService service = gcmService();
        // Same id twice: the second copy must be ignored.
        service.onHandleIntent(gcmMessage("once-1", "url", "News", "Read this", "http://example.org/news"));
        service.onHandleIntent(gcmMessage("once-1", "url", "News", "Read this", "http://example.org/news"));
        // A url-type message without a url extra must be dropped, not posted.
        service.onHandleIntent(gcmMessage("once-2", "url", "Broken", "No link", null));

        assertEquals(1, posted().size());
        Notification n = posted().get(0);
        assertEquals("News", title(n));
        // The content intent carries the message's url as its data.
        assertEquals("http://example.org/news", shadowOf(n.contentIntent).getSavedIntent().getDataString());
    }

    // ---- against the push server stand-in

    private void startServer() throws Exception {
        // The order matters. The server must run before its url is read, and the default TLS
        // factory is saved before it is replaced so stopServer can restore it. The federation
        // params must point at the server before the installer hook asks for a token.
        server = new PushServer().start();
        defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(LoopbackServer.selfSignedTls().getSocketFactory());
        Game.setFederationParams(server.url(), "push-test"); // as the engine does
        // the installer asks for the GCM token at start; Android starts GCMIntentService with it
        C2DMAndroidUtils.InstallerOnCreate(null);
        // Delivers the token-carrying intent, so that a registration ID exists before register
        // runs.
        runStartedGcmService();
    }

    /** Runs GCMIntentService with the intent the GCM stand-in started it with. */
    private Intent runStartedGcmService() {
        // Idling first lets the pending startService call happen. getNextStartedService consumes
        // the intent, so each call takes the next one.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(intent);
        gcmService().onHandleIntent(intent);
        return intent;
    }

    /**
     * A snapshot copy, so threads started later can be found by set difference.
     */
    private static Set<Thread> threads() {
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /** Waits for the request threads started since {@code before}, then runs what they posted. */
    private static void awaitRequests(Set<Thread> before) throws InterruptedException {
        // Request threads are recognized as new threads with the default "Thread-" name, and each
        // is joined for up to 20 s. Idling afterwards runs the callbacks those threads posted to
        // the main looper.
        for (Thread t : threads())
            if (!before.contains(t) && t.getName().startsWith("Thread-"))
                t.join(20_000);
        ShadowLooper.idleMainLooper();
    }

    /** The last push result the engine got through nativeCallBack (request, result). */
    private static String lastCallBack() {
        String calls = EngineLog.calls();
        // Finds the last nativeCallBack in the log and returns the text between its opening
        // parenthesis and ", Bundle)". For example, a call logged as
        // C2DMAndroidUtils.nativeCallBack(2, 0, Bundle) yields "2, 0".
        int at = calls.lastIndexOf("C2DMAndroidUtils.nativeCallBack(");
        return calls.substring(at + "C2DMAndroidUtils.nativeCallBack(".length(), calls.indexOf(", Bundle)", at));
    }

    private String register() throws Exception {
        Set<Thread> before = threads();
        // Returns 0 right away, while the registration runs on a request thread; hence the wait.
        assertEquals(0, C2DMAndroidUtils.SetOfflineDeviceCredential());
        awaitRequests(before);
        // The account name is built from the random user id the registration stored, with an
        // anonymous: prefix.
        return "anonymous:" + Prefs.get(app).getString("RandomUserID", null);
    }

    @Test
    public void anonymousRegistrationRegistersTheDeviceAndItsGcmEndpoint() throws Exception {
        startServer();
        String account = register();

        assertEquals("0, 0", lastCallBack());
        assertEquals(0, C2DMAndroidUtils.GetStatus(false));
        // The server must list this device's GCM registration ID among the account's endpoints and
        // must have recorded the Robolectric model.
        assertTrue(server.endpoints(account).containsValue(C2DMAndroidUtils.GetRegistrationID()));
        assertEquals("robolectric", server.device(account).get("model"));
        assertTrue(alarms.getScheduledAlarms().isEmpty()); // no retry
    }

    @Test
    public void sendPushIsDeliveredThroughGcmAndFailuresRetryOnlyWhenItMayHelp() throws Exception {
        startServer();
        String account = register();

        Bundle toSelf = payload("launch", "Duel", "Your rival is waiting");
        toSelf.putString("username", account);
        Set<Thread> before = threads();
        // The test expects "p" back at once; the outcome arrives later through nativeCallBack as
        // request 2.
        assertEquals("p", C2DMAndroidUtils.SendPush(toSelf, "0", null, true));
        awaitRequests(before);
        assertEquals("2, 0", lastCallBack());
        assertEquals(1, server.messages().size());

        Intent delivered = runStartedGcmService();
        assertEquals(server.messages().get(0).id, delivered.getStringExtra("id"));
        Notification n = posted().get(0);
        assertEquals("Duel", title(n));
        assertEquals("Your rival is waiting", text(n));
        // The whole payload is also attached to the content intent under pn_data_bundle.
        Bundle data = shadowOf(n.contentIntent).getSavedIntent().getBundleExtra("pn_data_bundle");
        assertEquals("Your rival is waiting", data.getString("body"));

        // a later push is deleted on the server before it is due
        Bundle tomorrow = payload("info", "Later", "tomorrow");
        tomorrow.putString("username", account);
        // A day's delay keeps the message undelivered. The returned value is passed to DeletePush
        // with true, which deletes it on the server as request 3.
        String later = C2DMAndroidUtils.SendPush(tomorrow, "86400", null, false);
        before = threads();
        C2DMAndroidUtils.DeletePush(later, true);
        awaitRequests(before);
        assertEquals("3, 0", lastCallBack());
        assertTrue(server.messages().get(1).deleted);

        // an unknown receptor stays unknown: no retry
        Bundle nobody = payload("info", "Hello", "anyone?");
        nobody.putString("username", "anonymous:nobody");
        before = threads();
        C2DMAndroidUtils.SendPush(nobody, "0", null, true);
        awaitRequests(before);
        assertEquals("2, -2", lastCallBack());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // an unreachable server may come back: the request is retried later
        server.stop();
        server = null;
        before = threads();
        C2DMAndroidUtils.SendPush(toSelf, "0", null, true);
        awaitRequests(before);
        assertEquals("2, -1", lastCallBack());
        ShadowAlarmManager.ScheduledAlarm retry = alarms.peekNextScheduledAlarm();
        assertEquals(C2DMAndroidUtils.ACTION_RETRY_REGISTER, shadowOf(retry.operation).getSavedIntent().getAction());
    }
}
