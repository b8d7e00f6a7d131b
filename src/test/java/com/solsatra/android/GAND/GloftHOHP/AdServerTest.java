/*
 * Exercises the ad banner and the free-cash offers as the engine triggers them through GL2JNILib
 * and Game, against a local ad server whose address goes in the ads.server property. Each test
 * starts Game, asks for the ad view, then checks what the server recorded (actions, paying users,
 * offers), what the banner WebView loaded and the native callbacks in EngineLog. Background
 * requests are waited on through GameHost.await with a 15-second limit, and the main looper is
 * idled so work posted to the UI runs.
 */
package com.solsatra.android.GAND.GloftHOHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.AdsServer;
import standin.EngineLog;

/** The ads as the engine drives them through Game, against the ad server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdServerTest {

    private AdsServer server;

    @Before
    public void setUp() throws Exception {
        server = new AdsServer();
        server.start();
        System.setProperty("ads.server", server.url());
        // pauLoaded is static, so it is reset to keep one test's paying-user result out of the
        // next.
        AdServer.pauLoaded = false;
    }

    @After
    public void tearDown() {
        System.clearProperty("ads.server");
        server.stop();
    }

    /** Game as it runs, the activities its start opened set aside. */
    static void startGame() {
        GameHost.device();
        Robolectric.buildActivity(Game.class).setup();
        // The empty loop drains every activity Game's start launched, so later
        // getNextStartedActivity calls return only what a test itself triggers.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Game as it runs, with the ad view the engine asks for. */
    private static void startAds() {
        startGame();
        // The base address passed here is not the one the banner loads: the assertion below
        // expects the ads.server host.
        Game.createAdServerView("http://ads.example/redir/");
        ShadowLooper.idleMainLooper();
    }

    static void await(String what, BooleanSupplier done) {
        GameHost.await(what, 15000, done);
    }

    @Test
    public void showAdsPutsTheBannerInTheAdLayoutAndHideAdsHidesIt() {
        startAds();
        WebView banner = Game.adServer.adWebView;
        assertSame(Game.additionalLayout, banner.getParent());
        // The banner sits in the ad layout from the start but stays GONE until a page has loaded.
        assertEquals(View.GONE, banner.getVisibility());

        GL2JNILib.showAds(1);
        await("the banner page", () -> shadowOf(banner).getLastLoadedUrl() != null);
        String url = shadowOf(banner).getLastLoadedUrl();
        // The query travels encrypted in data, flagged by enc=1; the regex pulls out the data
        // value so Encrypter.decrypt can check the plain query begins with the banner action,
        // language, game code and device id.
        assertTrue(url, url.startsWith(server.url() + "/redir/ads.php?data=") && url.endsWith("&enc=1"));
        String query = Encrypter.decrypt(url.replaceAll(".*data=(.*)&enc=1", "$1"));
        assertTrue(query, query.startsWith("action=banner&lang=EN&game_code=HOHP&udid=" + Device.getDeviceId()));
        assertTrue(server.actions.contains("request"));

        // The banner turns visible only after onPageFinished, which is called by hand because no
        // real page load happens.
        shadowOf(banner).getWebViewClient().onPageFinished(banner, url); // the page has loaded
        await("the banner shown", () -> banner.getVisibility() == View.VISIBLE);
        // Waiting for requestRunning to clear keeps the request thread from running on into the
        // next test.
        await("the request's end", () -> !Game.adServer.requestRunning);

        GL2JNILib.hideAds();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aPayingUserGetsNoBanner() {
        startAds();
        // With the device registered as paying before showAds, no request action follows: nothing
        // is loaded and the banner stays GONE.
        server.payingUsers.add(Device.getDeviceId());
        GL2JNILib.showAds(1);
        ShadowLooper.idleMainLooper();
        await("the request's end", () -> !Game.adServer.requestRunning);
        assertTrue(AdServer.pauLoaded && AdServer.pauBannersDisabled);
        assertFalse(server.actions.toString(), server.actions.contains("request"));
        assertNull(shadowOf(Game.adServer.adWebView).getLastLoadedUrl());
        assertEquals(View.GONE, Game.adServer.adWebView.getVisibility());
    }

    @Test
    public void freeCashIsReadyOnlyWhenOfferedAndShowsItsOffer() {
        // The native library must be loaded for the nativeSetRequestStatus callbacks counted here.
        System.loadLibrary("glf");
        // Each count is taken before its step so the wait looks only for a new status callback:
        // (2, 0) marks the check after start, (1, 0) the load.
        int checks = count(EngineLog.calls(), "AdServer.nativeSetRequestStatus(2, 0)");
        startAds();
        await("the free cash check", () -> count(EngineLog.calls(), "AdServer.nativeSetRequestStatus(2, 0)") > checks);
        assertFalse(Game.checkFreeCashReady()); // none offered

        // Offer id 7 is the one the interstitial URL must end with.
        server.freeCashOffers.add("7");
        int loads = count(EngineLog.calls(), "AdServer.nativeSetRequestStatus(1, 0)");
        GL2JNILib.loadFreeCash(1);
        ShadowLooper.idleMainLooper();
        await("the free cash load", () -> count(EngineLog.calls(), "AdServer.nativeSetRequestStatus(1, 0)") > loads);
        // A second idle runs UI work posted when the load finished, before readiness is read.
        ShadowLooper.idleMainLooper();
        assertTrue(Game.checkFreeCashReady());
        assertTrue(EngineLog.calls().contains("AdServer.nativeSetFreeCashState(1)"));

        GL2JNILib.showFreeCash();
        ShadowLooper.idleMainLooper();
        // showFreeCash starts AdServerInterstitial; it is built from that intent so its WebView's
        // loaded URL can be checked.
        Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdServerInterstitial.class.getName(), offer.getComponent().getClassName());
        AdServerInterstitial page = Robolectric.buildActivity(AdServerInterstitial.class, offer).setup().get();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/redir/ads.php?action=freecash&") && url.endsWith("&id=7"));
    }

    private static int count(String text, String part) {
        int n = 0;
        // Searching again from one past each match counts overlapping matches too: "aa" in "aaa"
        // counts 2.
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }
}
