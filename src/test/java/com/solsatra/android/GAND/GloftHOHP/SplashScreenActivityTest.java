package com.solsatra.android.GAND.GloftHOHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.AdsServer;
import standin.EngineLog;

/** The welcome screen as the engine opens it from Game, against the page server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private AdsServer server;

    @Before
    public void setUp() throws Exception {
        server = new AdsServer();
        server.start();
        System.setProperty("ads.server", server.url());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        System.clearProperty("ads.server");
        server.stop();
    }

    @Test
    public void welcomeScreenDownloadsAndShowsThePageAndAGotoLinkReachesTheEngine() throws Exception {
        AdServerTest.startGame();
        Game.launchWelcomeScr(2);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand the started intent out; polling stops once an
        // activity start is seen.
        AdServerTest.await("the welcome screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(SplashScreenActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getBooleanExtra("wasCached", false));
        String file = started[0].getStringExtra("filePath");
        String page = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Welcome (DE)"));

        SplashScreenActivity screen = Robolectric.buildActivity(SplashScreenActivity.class, started[0]).setup().get();
        WebView view = (WebView) screen.splashView;
        assertEquals("file://" + file, shadowOf(view).getLastLoadedUrl());
        assertTrue(SplashScreenActivity.isShowing);
        // onPageFinished is called by hand because Robolectric's WebView loads nothing; only after
        // that call is the view expected to be visible.
        shadowOf(view).getWebViewClient().onPageFinished(view, "file://" + file); // the page has loaded
        assertEquals(View.VISIBLE, view.getVisibility());

        String before = EngineLog.calls();
        // A goto:shop link must reach the engine as "shop". Only log text written after `before`
        // is searched, so earlier calls can't match.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "goto:shop");
        ShadowLooper.idleMainLooper();
        assertTrue(EngineLog.calls().substring(before.length()).contains("Game.splashScreenFuncNative(\"shop\")"));
        assertTrue(screen.isFinishing());
    }
}
