/*
 * Tests the login screen as RMConnectCenter.login starts it, against a local SocialApiServer. The
 * cases cover a completed sign-in, the token redirect caught by URL override, the back key and the
 * account chooser. setUp signs out, registers a listener that records each callback in told, and
 * asks for a login, so each test begins by taking the login activity the game started. Results
 * reach the center through onActivityResult by hand, as the game would forward them.
 * followRedirect plays the WebView's part and is also used by other tests to get a token.
 */
package com.meltavex.mobile.rmsdk.oauth.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import standin.SocialApiServer;

/** The login screen on the stand-in's authorize page, started as the SDK starts it. */
@RunWith(RobolectricTestRunner.class)
public class OAuthActivityTest {

    private SocialApiServer server;
    private RMConnectCenter center;
    private Activity game;
    /**
     * Listener callbacks in the order they came; comparing the whole list checks both their kind
     * and their count.
     */
    private final List<String> told = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = new SocialApiServer();
        server.start();
        System.setProperty("rmsdk.api.url", server.apiUrl());
        System.setProperty("rmsdk.login.url", server.url());
        center = RMConnectCenter.getInstance(RuntimeEnvironment.getApplication());
        center.setClientInfo("standin-api-key", "standin-app-secret", "100001");
        // Starts signed out, so login opens the login page instead of finding a token from an
        // earlier test.
        center.logout();
        center.setLoginListener(new RMConnectCenter.LoginListener() {
            public void onLoginSuccess() {
                told.add("success");
            }

            public void onLoginCanceled() {
                told.add("canceled");
            }
        });
        // the game asks to sign in; with no account manager on the device the login page opens at once
        game = Robolectric.buildActivity(Activity.class).setup().get();
        center.login(game, true);
    }

    @After
    public void tearDown() {
        center.setLoginListener(null);
        System.clearProperty("rmsdk.api.url");
        System.clearProperty("rmsdk.login.url");
        server.stop();
    }

    @Test
    public void loginStoresTheTokenAndTellsTheListenerOnce() throws Exception {
        OAuthActivity login = startedLogin();
        WebView page = login.webView;
        // Asks the server for the loaded page and returns its redirect, which carries the access
        // token.
        String redirect = followRedirect(shadowOf(page).getLastLoadedUrl());
        // Tells the WebView client that the redirect has started, as the WebView would.
        shadowOf(page).getWebViewClient().onPageStarted(page, redirect, null);
        // the game hands the result of request code 1 to the connect center (Game.onActivityResult)
        center.onActivityResult(1, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Waits up to 10 s for the first callback, idling the main looper so posted work runs.
        for (int i = 0; i < 100 && told.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // A further pause lets any duplicate callback arrive before the list is checked for
        // exactly one success.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertTrue(login.isFinishing());
        assertEquals(List.of("success"), told);
        assertEquals(Uri.parse(redirect).getQueryParameter("access_token"), center.getUserInfo().getAccessToken());
        assertTrue(center.hasLogin());
        assertEquals("Ana Reyes", center.getUsername()); // verified with the server after the login
    }

    @Test
    public void theTokenRedirectIsTakenBeforeThePageRequestsIt() throws Exception {
        OAuthActivity login = startedLogin();
        WebView page = login.webView;
        String redirect = followRedirect(shadowOf(page).getLastLoadedUrl());

        // Returning true means the activity consumes the redirect itself and finishes with the
        // token as the access_token extra.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect));
        assertTrue(login.isFinishing());
        assertEquals(Uri.parse(redirect).getQueryParameter("access_token"),
                shadowOf(login).getResultIntent().getStringExtra("access_token"));
    }

    @Test
    public void backKeyReportsACancel() {
        OAuthActivity login = startedLogin();
        // A full press, down then up, as the system sends it.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        center.onActivityResult(1, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        assertTrue(login.isFinishing());
        assertEquals(List.of("canceled"), told);
    }

    @Test
    public void anotherAccountChosenOpensTheLoginPage() {
        startedLogin();

        ChooseAccountActivity chooser = Robolectric.buildActivity(ChooseAccountActivity.class).setup().get();
        ListView accounts = (ListView) shadowOf(chooser).getContentView();
        int last = accounts.getAdapter().getCount() - 1;
        // The last row is the option to use another account.
        accounts.performItemClick(accounts.getAdapter().getView(last, null, accounts), last, last);
        center.onActivityResult(RenRenOAuth.REQUEST_CHOOSE_ACCOUNT, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());

        assertEquals("Use another account", accounts.getAdapter().getItem(last));
        assertTrue(chooser.isFinishing());
        // A second login started for the game, again with request code 1; the first was taken at
        // the start of the test.
        startedLogin();
    }

    /** The login screen the game got started, for request code 1, as the system would start it. */
    private OAuthActivity startedLogin() {
        // Takes the next activity the game started for a result; each call consumes one.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(OAuthActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        return Robolectric.buildActivity(OAuthActivity.class, started.intent).setup().get();
    }

    /** What the WebView does with the page: it asks the server and goes where the server redirects it. */
    public static String followRedirect(String url) throws Exception {
        // Spaces are escaped because URL does not encode them. Redirects are not followed, so the
        // Location header itself is returned.
        HttpURLConnection page = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        page.setInstanceFollowRedirects(false);
        // Anything other than 302 fails the calling test.
        assertEquals(302, page.getResponseCode());
        return page.getHeaderField("Location");
    }
}
