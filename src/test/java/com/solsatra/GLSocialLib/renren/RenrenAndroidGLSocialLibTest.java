/*
 * Drives the Renren social lib through the same static entry points the native engine calls,
 * against a local HTTP server started for each test whose addresses reach the SDK through the
 * rmsdk system properties. The tests see the engine's side only through EngineLog's record of
 * native callbacks: count tallies how often a call text appears, and await polls until that tally
 * hits a target while pumping the main looper. setUp has to keep its order: load the native
 * library, start the server, publish its URLs, build the activity, construct the lib, then
 * nativeInit, the three keys and Init. signIn replays the login screen by hand and waits for the
 * completion callback.
 */
package com.solsatra.GLSocialLib.renren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.meltavex.mobile.rmsdk.oauth.auth.OAuthActivity;
import com.meltavex.mobile.rmsdk.oauth.auth.OAuthActivityTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import standin.EngineLog;
import standin.SocialApiServer;

/** The Renren lib driven as the engine drives it, against the social API's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RenrenAndroidGLSocialLibTest {

    private SocialApiServer server;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        // The glf native library must be loaded before nativeInit or any native callback the lib
        // makes.
        System.loadLibrary("glf");
        server = new SocialApiServer();
        server.start();
        // The properties are set before the lib is constructed and started, so the SDK picks up
        // this test's server rather than a default address.
        System.setProperty("rmsdk.api.url", server.apiUrl());
        System.setProperty("rmsdk.login.url", server.url());
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Game.onResume creates the lib; the engine then sets its keys and starts it
        new RenrenAndroidGLSocialLib(game);
        RenrenAndroidGLSocialLib.nativeInit();
        RenrenAndroidGLSocialLib.SetApiKey("standin-api-key");
        RenrenAndroidGLSocialLib.SetAppId("100001");
        RenrenAndroidGLSocialLib.SetAppSecret("standin-app-secret");
        RenrenAndroidGLSocialLib.Init();
    }

    @After
    public void tearDown() {
        // Quits the lib's worker looper so its loop ends with the test; this runs before the
        // server goes away.
        LooperThread.handler.getLooper().quit();
        System.clearProperty("rmsdk.api.url");
        System.clearProperty("rmsdk.login.url");
        server.stop();
    }

    /** Login as the engine starts it, through the login page to the lib's completion call. */
    private void signIn() throws Exception {
        // Taking the count before Login lets the wait below target exactly one more completion,
        // whatever earlier tests already left in the log.
        int completed = count("RenrenAndroidGLSocialLib.nativeOnRRDialogDidComplete()");

        RenrenAndroidGLSocialLib.Login();
        // The login activity is built by hand from the intent the lib asked the system to start,
        // since nothing launches it under the test runner.
        OAuthActivity login = startedLogin();
        WebView page = (WebView) shadowOf(login).getContentView();
        String redirect = OAuthActivityTest.followRedirect(shadowOf(page).getLastLoadedUrl());
        // The WebViewClient is told of the redirect as if the WebView had navigated there, and the
        // screen's result code and intent are read afterwards.
        shadowOf(page).getWebViewClient().onPageStarted(page, redirect, null);
        // Game.onActivityResult hands request code 1 to the lib
        RenrenAndroidGLSocialLib.onActivityResult(1, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Exactly one new completion is expected; await fails on a second one as well as on none.
        await("RenrenAndroidGLSocialLib.nativeOnRRDialogDidComplete()", completed + 1);
    }

    @Test
    public void loginEndsSignedInAndTheFriendsReachTheEngine() throws Exception {
        signIn();

        assertTrue(RenrenAndroidGLSocialLib.IsLoggedIn());
        // Taken after signIn, so the three calls below raise the tally to loads + 1, + 2 and + 3
        // in turn, each wait seeing only its own load.
        int loads = count("RenrenAndroidGLSocialLib.nativeOnRRDataLoad(");
        RenrenAndroidGLSocialLib.GetFriends();
        await("RenrenAndroidGLSocialLib.nativeOnRRDataLoad(", loads + 1);
        assertTrue(EngineLog.calls().contains(
                "RenrenAndroidGLSocialLib.nativeOnRRDataLoad(\"{\"users\":[{\"idstr\":\"200002\"},{\"idstr\":\"200003\"}]}\")"));

        // The server lists two friends, so a second page of 30 holds none; that load is the empty
        // users array asserted below.
        RenrenAndroidGLSocialLib.GetFriendsData(2, 30); // past the last friend
        await("RenrenAndroidGLSocialLib.nativeOnRRDataLoad(", loads + 2);
        RenrenAndroidGLSocialLib.GetFriendsInAppRequest(true); // the real friend data, not just the ids
        await("RenrenAndroidGLSocialLib.nativeOnRRDataLoad(", loads + 3);
        String calls = EngineLog.calls();
        assertTrue(calls.contains("RenrenAndroidGLSocialLib.nativeOnRRDataLoad(\"{\"users\":[]}\")"));
        // Only friend 200002 comes back here, with its image URL built on this run's server
        // address and its name.
        assertTrue(calls.contains("RenrenAndroidGLSocialLib.nativeOnRRDataLoad(\"{\"users\":[{\"idstr\":\"200002\", "
                + "\"profile_image_url\":\"" + server.url() + "/img/u200002t.png\", \"name\":\"Ben Okafor\"}]}\")"));
    }

    @Test
    public void aFriendNameWithQuotesReachesTheEngineEscaped() throws Exception {
        // The default server is replaced by one serving an edited copy of the data file, so both
        // URLs are published again before signIn.
        server.stop();
        File data = File.createTempFile("social_api", ".json");
        data.deleteOnExit();
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/social_api.json")), StandardCharsets.UTF_8);
        // The name gets backslash-escaped quotes in the JSON source; the assertion expects the
        // engine to receive that escaped form, not raw quotes that would end the JSON string
        // early.
        Files.write(data.toPath(), json.replace("Ben Okafor", "Ben \\\"Bo\\\" Okafor").getBytes(StandardCharsets.UTF_8));
        server = new SocialApiServer(data);
        server.start();
        System.setProperty("rmsdk.api.url", server.apiUrl());
        System.setProperty("rmsdk.login.url", server.url());
        signIn();

        int loads = count("RenrenAndroidGLSocialLib.nativeOnRRDataLoad(");
        RenrenAndroidGLSocialLib.GetFriendsData(1, 30);
        await("RenrenAndroidGLSocialLib.nativeOnRRDataLoad(", loads + 1);
        assertTrue(EngineLog.calls().contains("\"name\":\"Ben \\\"Bo\\\" Okafor\"}"));
    }

    @Test
    public void callWhileSignedOutReportsAnError() throws Exception {
        // Logging out first makes GetFriends run signed out; the test passes only when exactly one
        // more error callback arrives.
        RenrenAndroidGLSocialLib.Logout();
        int errors = count("RenrenAndroidGLSocialLib.nativeOnRRFailWithError(");

        RenrenAndroidGLSocialLib.GetFriends();

        await("RenrenAndroidGLSocialLib.nativeOnRRFailWithError(", errors + 1);
    }

    /** The login screen the lib got started for request code 1, as the system would start it. */
    private OAuthActivity startedLogin() throws InterruptedException {
        ShadowActivity.IntentForResult started = null;
        // Up to 100 polls of 50 ms, about five seconds, for the start request the worker thread
        // makes.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50); // the login runs on the lib's worker thread
            started = shadowOf(game).getNextStartedActivityForResult();
        }
        assertEquals(OAuthActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 1 is the one signIn hands back through onActivityResult.
        assertEquals(1, started.requestCode);
        return Robolectric.buildActivity(OAuthActivity.class, started.intent).setup().get();
    }

    private static int count(String call) {
        // The -1 limit keeps trailing empty pieces, so n matches always give n + 1 pieces even
        // when the log ends with the call; Pattern.quote stops the parentheses being read as
        // regex. For example "a(b(" split on "(" gives "a", "b", "", length 3, count 2.
        return EngineLog.calls().split(java.util.regex.Pattern.quote(call), -1).length - 1;
    }

    private static void await(String call, int times) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds; idling the main looper runs callbacks the
        // lib posted there, and the closing equality fails on a timeout and on an overshoot alike.
        for (int i = 0; i < 200 && count(call) < times; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(call, times, count(call));
    }
}
