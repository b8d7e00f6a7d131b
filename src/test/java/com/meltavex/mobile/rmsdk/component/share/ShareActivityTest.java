/*
 * Drives the share screen and the friend chooser under Robolectric against a local
 * SocialApiServer, then checks what the server stored. setUp starts the server, points the SDK's
 * API and login URLs at it through system properties, signs a user in to get a real token, and
 * clears the cached friend and recent lists so each test loads them fresh. Activities are built
 * from the intents their callers started, views are clicked by resource name, and each activity
 * result is handed back by hand with receiveResult.
 */
package com.meltavex.mobile.rmsdk.component.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.feed.GetFeedRequest;
import com.meltavex.mobile.rmsdk.feed.GetFeedResponse;
import com.meltavex.mobile.rmsdk.oauth.auth.OAuthActivity;
import com.meltavex.mobile.rmsdk.oauth.auth.OAuthActivityTest;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareRequest;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.SocialApiServer;

/** The share screen and the friend picker, signed in on the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private SocialApiServer server;
    private RMConnectCenter center;
    /**
     * Set by openShare; tearDown runs its remaining lifecycle if a test got that far.
     */
    private ActivityController<ShareActivity> share;

    @Before
    public void setUp() throws Exception {
        server = new SocialApiServer();
        server.start();
        System.setProperty("rmsdk.api.url", server.apiUrl());
        System.setProperty("rmsdk.login.url", server.url());
        center = RMConnectCenter.getInstance(RuntimeEnvironment.getApplication());
        center.setClientInfo("standin-api-key", "standin-app-secret", "100001");
        UserInfo user = new UserInfo();
        user.setUserId(200001);
        user.setUserName("Ana Reyes");
        // Needs the server already started, since signIn fetches its authorize page.
        user.setAccessToken(signIn());
        center.setUserInfo(user);
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).removeCache(ShareActivity.FRIEND_LIST_KEY);
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).removeCache(ShareActivity.RECENT_AT_KEY);
    }

    @After
    public void tearDown() {
        if (share != null) {
            share.pause().stop().destroy();
        }
        System.clearProperty("rmsdk.api.url");
        System.clearProperty("rmsdk.login.url");
        server.stop();
    }

    @Test
    public void linkShareReachesTheServerWithTheCommentAndAChosenFriend() throws Exception {
        PublishLinkShareRequest link = new PublishLinkShareRequest("http://example.org/lake", "Lake trip");
        link.setThumbUrl(server.url() + "/img/lake.png");
        link.setDesc("Photos from the lake");
        Activity game = openShare(link);
        ShareActivity screen = share.get();
        // The trailing space matters: the chosen friend is appended right after it as @name(id)
        // plus a space, as the first assertion expects.
        screen.commentInput.setText("Back from the lake ");

        click(screen, "renren_share_atbutton");
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        final ChooseFriendActivity chooser = Robolectric.buildActivity(ChooseFriendActivity.class, pick.intent).setup().get();
        final FriendListView list = chooser.friendListView;
        // The friend list loads asynchronously, and a count of two means the server's list has
        // arrived.
        waitUntil(() -> list.getAdapter().getCount() == 2); // Ben Okafor, Chen Wei
        // One character per append, as typing would arrive, so the filter runs on each change
        // until only one friend matches.
        for (char c : "chen".toCharArray()) {
            chooser.atEditBox.append(String.valueOf(c)); // typed into the search box
        }
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // Clicking the row the adapter builds for position 0 marks that friend as chosen before
        // done is pressed.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(chooser, "renren_share_choose_btndone");
        // Delivers the chooser's result to the share screen, which inserts the friend into the
        // comment.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        click(screen, "renren_share_btndone");
        // Posting is asynchronous, so the test waits for the screen to finish rather than checking
        // right after the click.
        waitUntil(screen::isFinishing);

        assertEquals("Back from the lake @Chen Wei(200003) ", screen.commentInput.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Reads the feed back from the server to show the post arrived with the edited comment and
        // the link title.
        GetFeedResponse feeds = center.request(new GetFeedRequest(String.valueOf(GetFeedRequest.TYPE_102)));
        assertEquals("Back from the lake @Chen Wei(200003) ", feeds.getResponseItem().get(0).getDescription());
        assertEquals("Lake trip", feeds.getResponseItem().get(0).getTitle());
        // Only the share screen closes; the activity that opened it stays open.
        assertFalse(game.isFinishing());
    }

    @Test
    public void overlongCommentIsRefused() throws Exception {
        openShare(new PublishLinkShareRequest("http://example.org/lake", "Lake trip"));
        ShareActivity screen = share.get();
        // 241 characters, one over the limit of 240.
        screen.commentInput.setText(new String(new char[241]).replace('\0', 'a'));

        click(screen, "renren_share_btndone");

        assertEquals("The comment is too long: at most 240 characters.", ShadowToast.getTextOfLatestToast());
        assertEquals("241/240", screen.countView.getText().toString());
        assertNull(ShadowDialog.getLatestDialog()); // no "sending" progress: nothing was posted
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancelledLoginAfterAccountSwitchClosesTheShareScreen() {
        openShare(new PublishLinkShareRequest("http://example.org/lake", "Lake trip"));
        ShareActivity screen = share.get();

        click(screen, "renren_share_btnswitch");
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        Activity login = Robolectric.buildActivity(OAuthActivity.class, started.intent).setup().get();
        WebView page = (WebView) shadowOf(login).getContentView();
        // The login page URL carries a cancel_url parameter, and starting that URL in the WebView
        // is how the page cancels.
        String cancelLink = Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("cancel_url");
        shadowOf(page).getWebViewClient().onPageStarted(page, cancelLink, null); // the page's cancel link
        // Returns the cancelled login result to the share screen; the assertions expect request
        // code 1 and both screens closing.
        shadowOf(screen).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        assertEquals(1, started.requestCode);
        assertTrue(login.isFinishing());
        assertTrue(screen.isFinishing());
    }

    /** The game opens the share screen for a link, as RenrenAndroidGLSocialLib.shareLink does. */
    private Activity openShare(PublishLinkShareRequest link) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // share starts ShareActivity for a result from the game, and the test builds it from that
        // same intent so it receives whatever the share call put in it.
        ShareActivity.share(game, link);
        share = Robolectric.buildActivity(ShareActivity.class, shadowOf(game).getNextStartedActivityForResult().intent)
                .setup();
        return game;
    }

    private static void click(Activity activity, String idName) {
        // Resolves the view id from its resource name at run time.
        activity.findViewById(ResourcesUtils.getIdId(activity, idName)).performClick();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s in all; each round idles the main looper so
        // callbacks posted by background work run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so a timeout fails with a message instead of passing
        // silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Signs in on the stand-in's authorize page and returns the token of its redirect. */
    private String signIn() throws Exception {
        // Follows the authorize URL with the publish_share scope and takes the access_token from
        // the query of the redirect it answers with.
        return Uri.parse(OAuthActivityTest.followRedirect(server.url()
                + "/mlogin/auth/auth?client_id=standin-api-key&redirect_uri=http://oaks.tk/&scope=publish_share"))
                .getQueryParameter("access_token");
    }
}
