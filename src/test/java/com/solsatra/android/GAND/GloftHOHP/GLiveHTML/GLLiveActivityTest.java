/*
 * Opens the GLive portal the way the engine does, through Game's static launch, user-info, popup
 * and quit calls, against a local portal server named in the glive.portal.url property. setUp sets
 * Game's private static installerDone flag by reflection before building Game. Most tests then
 * build the portal from the intent Game asked to start and check its loaded URL, dialogs and
 * bridge. The JavaScript bridge is reached by reflection only for methods marked
 * @JavascriptInterface, as a page would reach it, and GameHost.await polls for work that ends on
 * other threads.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftHOHP.Game;
import com.solsatra.android.GAND.GloftHOHP.GameHost;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.PortalServer;

/** The portal as the engine opens it from Game, against the portal server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GLLiveActivityTest {

    private PortalServer server;
    private Game game;

    @Before
    public void setUp() throws Exception {
        server = new PortalServer();
        server.start();
        System.setProperty("glive.portal.url", server.url());
        GameHost.device();
        Field installed = Game.class.getDeclaredField("installerDone");
        installed.setAccessible(true);
        // set(null, ...) works because the field is static; it must happen before buildActivity so
        // Game's start sees it.
        installed.set(null, true);
        game = Robolectric.buildActivity(Game.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("glive.portal.url");
        server.stop();
    }

    /** Game.launchGLive_new as the engine calls it, then the portal that intent starts. */
    private GLLiveActivity openPortal(String user, String pass) {
        // "50168" reappears in the URL as GGI and "1,2" as trophies, URL-encoded to 1%2C2.
        Game.launchGLive_new("50168", "1,2", user, pass, false);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(GLLiveActivity.class.getName(), intent.getComponent().getClassName());
        GLLiveActivity portal = Robolectric.buildActivity(GLLiveActivity.class, intent).setup().get();
        // Idling runs the load the portal posts to the main looper, so its last loaded URL is set
        // on return.
        ShadowLooper.idleMainLooper();
        return portal;
    }

    @Test
    public void launchOpensThePortalPageBuiltFromTheExtras() {
        GLLiveActivity portal = openPortal("alice", "secret");
        String url = shadowOf(portal.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/glive3d/?udid="));
        assertTrue(url, url.contains("&GGI=50168&"));
        assertTrue(url, url.contains("&trophies=1%2C2"));
        // The URL must carry the Encrypter.crypt forms of username and password, not the plain
        // text.
        assertTrue(url, url.contains("&username=" + Encrypter.crypt("alice") + "&password=" + Encrypter.crypt("secret")));
        assertTrue(url, url.contains("&quicklogin=no") && url.endsWith("&enc=1"));
        assertNotNull(shadowOf(portal.webView).getJavascriptInterface("GLIVE"));
    }

    @Test
    public void buyLinkReachesThePurchaseLibraryAndShowsAFailure() {
        GLLiveActivity portal = openPortal(null, null);
        // True means the WebView does not load the buy: link itself; the purchase goes to the
        // library instead.
        assertTrue(portal.popupState.shouldOverrideUrlLoading(portal.webView, "buy:cash_1"));
        ShadowLooper.idleMainLooper();
        // the stand-in library answers through showBuyResult with a failure code
        assertNull(portal.progressDialog);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The failure dialog's message is the first of the loading labels.
        assertEquals(portal.getString(GLLiveActivity.loadingLabels[0]), shadowOf(dialog).getMessage().toString());
        String before = shadowOf(portal.webView).getLastLoadedUrl();
        // Confirming the failure must leave the portal uninitialised and on the URL it already
        // had.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(portal.inited);
        assertEquals("a failed purchase does not reload the portal", before, shadowOf(portal.webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeLoginDataRoundTripsThroughTheStoredCredentials() throws Exception {
        // The pair set here is read back unchanged through the two getters.
        Game.setGLiveUserInfo("alice", "secret");
        assertEquals("alice", Game.getGLiveUsername());
        assertEquals("secret", Game.getGLivePassword());
        // The mark makes the next portal URL carry ismplogout=yes, checked right after opening.
        GLLiveActivity.setMPLogout();
        GLLiveActivity portal = openPortal(null, null);
        assertTrue(shadowOf(portal.webView).getLastLoadedUrl().contains("&ismplogout=yes"));

        // the page reports a remembered login: the multiplayer logout mark goes
        Object bridge = shadowOf(portal.webView).getJavascriptInterface("GLIVE");
        callFromPage(bridge, "getAutoLogin", "1");
        callFromPage(bridge, "getPassword", "secret");
        callFromPage(bridge, "getUserName", "Alice");
        // relaunchLive rebuilds the URL after the bridge calls, and the mark is gone from it.
        portal.relaunchLive();
        assertFalse(shadowOf(portal.webView).getLastLoadedUrl().contains("ismplogout"));

        // the login page blanks the stored credentials
        callFromPage(bridge, "getLoginPage", "yes");
        // After getLoginPage("yes") both stored values read back as empty strings.
        assertEquals("", Game.getGLiveUsername());
        assertEquals("", Game.getGLivePassword());
    }

    @Test
    public void trophyPopupFromTheServerShowsOverGameAndGoesAway() throws Exception {
        ViewGroup layout = Game.additionalLayout;
        // The child count taken first tells when the popup is added and when it is gone again;
        // each wait allows up to ten seconds.
        int children = layout.getChildCount();
        Game.popupTrophy(7);
        waitFor(() -> layout.getChildCount() > children, 10000);
        // The newest child is the popup, searched for the trophy text.
        View popup = layout.getChildAt(layout.getChildCount() - 1);
        assertNotNull(findText(popup, "Trophy 7 unlocked!"));
        waitFor(() -> layout.getChildCount() == children, 10000);
    }

    @Test
    public void exitConfirmationClosesThePortal() throws Exception {
        GLLiveActivity portal = openPortal(null, null);
        // Releasing the back key raises an exit confirmation whose message is the string resource
        // with that raw ID.
        portal.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(portal.getString(0x7F0600F9), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the portal is finishing after the confirmation, GLiveCheckQuit reports 1.
        waitFor(portal::isFinishing, 5000);
        assertEquals(1, Game.GLiveCheckQuit());
    }

    /** Calls a bridge method the way the WebView lets a page call it: only if it is annotated. */
    private static void callFromPage(Object bridge, String name, String arg) throws Exception {
        Method m = bridge.getClass().getMethod(name, String.class);
        // Fails the test when the method lacks @JavascriptInterface, since a page could not call
        // it.
        assertTrue(name + " is not exposed to the page", m.isAnnotationPresent(JavascriptInterface.class));
        m.invoke(bridge, arg);
    }

    private static void waitFor(BooleanSupplier condition, long millis) {
        GameHost.await("the portal", millis, condition);
    }

    private static TextView findText(View view, String text) {
        // Depth-first search returning the first TextView whose text equals the given one, or null
        // when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
