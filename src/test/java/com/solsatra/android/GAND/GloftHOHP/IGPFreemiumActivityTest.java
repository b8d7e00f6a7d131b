/*
 * Opens IGPFreemiumActivity from the intent that Game.launchIGP starts, against a local AdsServer
 * whose URL is put in ads.server. Each test gets a fresh server and a running game from
 * AdServerTest.startGame. The tests check the promo URL the WebView loads and decrypt its query,
 * then the close button, the case with no Game, a redirect link and the reward callback. tearDown
 * clears the running flag, the property and the server, so no state carries over to the next test.
 */
package com.solsatra.android.GAND.GloftHOHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import standin.AdsServer;

/** The IGP promo screen as the engine opens it from Game, against the promo server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IGPFreemiumActivityTest {

    private AdsServer server;

    @Before
    public void setUp() throws Exception {
        server = new AdsServer();
        server.start();
        System.setProperty("ads.server", server.url());
        // Brings Game up, so Game.instance is set when launchIGP runs;
        // withoutTheGameItClosesAtOnce clears it to test the other case.
        AdServerTest.startGame();
    }

    @After
    public void tearDown() {
        IGPFreemiumActivity.running = false; // a screen left for a link would come back with the game
        System.clearProperty("ads.server");
        server.stop();
    }

    /**
     * The intent is taken from the application's started-activity queue and built into a live
     * activity through setup.
     */
    private IGPFreemiumActivity open(int language) {
        Game.launchIGP(language);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IGPFreemiumActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IGPFreemiumActivity.class, intent).setup().get();
    }

    @Test
    public void opensForTheLanguageAndTheCloseButtonClosesIt() {
        // Language 1 gives lg=FR in the query, as the assertion below checks.
        IGPFreemiumActivity igp = open(1);
        WebView web = GameHost.find(igp.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL is the server URL with the redirect path, then data= and the encrypted
        // query, ending in &enc=1.
        assertTrue(url, url.startsWith(server.url() + "/redir/freemium/hdfreemium.php?data=") && url.endsWith("&enc=1"));
        // The regex keeps the text between data= and &enc=1, and Encrypter.decrypt turns it back
        // into the plain query.
        String query = Encrypter.decrypt(url.replaceAll(".*data=(.*)&enc=1", "$1"));
        assertTrue(query, query.startsWith("from=HOHP&") && query.contains("&lg=FR&"));
        // The WebView's parent background must have been created from this resource id.
        assertEquals(0x7F02007F, shadowOf(((View) web.getParent()).getBackground()).getCreatedFromResId());
        assertTrue(IGPFreemiumActivity.running);

        View close = igp.findViewById(9876);
        // A full DOWN then UP pair is dispatched to the view with id 9876.
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(igp.isFinishing());
        assertFalse(IGPFreemiumActivity.running);
    }

    @Test
    public void withoutTheGameItClosesAtOnce() {
        Game.instance = null;
        ActivityController<IGPFreemiumActivity> igp = Robolectric.buildActivity(IGPFreemiumActivity.class).setup();
        assertTrue(igp.get().isFinishing());
        // The activity has already finished, and the rest of its lifecycle is driven to destroy.
        igp.pause().stop().destroy();
    }

    @Test
    public void aRedirectLinkOnThePromoHostOpensItsTarget() throws Exception {
        IGPFreemiumActivity igp = open(0);
        WebView web = GameHost.find(igp.getWindow().getDecorView(), WebView.class);
        // A /redir/ link on the server's host whose to= value is a market URL; the activity opens
        // the target and finishes later, hence the await.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/redir/?from=HOHP&to=market://details?id=other");
        AdServerTest.await("the target opened", igp::isFinishing);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=other", opened.getDataString());
    }

    @Test
    public void rewardsReachTheCallback() throws Exception {
        // A reward with id 5, type cash and amount 100 is queued for this device's id.
        server.addReward(Device.getDeviceId(), 5, "cash", 100);
        // The callbacks may come from another thread, so the list is thread-safe and the latch is
        // released by whichever of dismiss, retry or finish comes first.
        List<String> got = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        IGPFreemiumActivity.retrieveItems(0, "HOHP", new FreemiumCallback() {
            public void onItem(int id, String type, int amount) {
                got.add(id + " " + type + " " + amount);
            }

            public void onDismiss() {
                got.add("dismiss");
                done.countDown();
            }

            public void onRetry() {
                got.add("retry");
                done.countDown();
            }

            public void onFinish() {
                got.add("finish");
                done.countDown();
            }
        });
        assertTrue(done.await(15, TimeUnit.SECONDS));
        // Only the single item and then finish are allowed; a retry or dismiss would still release
        // the latch but fail here.
        assertEquals(List.of("5 cash 100", "finish"), got);
    }
}
