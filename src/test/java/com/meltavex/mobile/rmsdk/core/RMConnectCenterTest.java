/*
 * Sends requests through RMConnectCenter's asynchronous request path to a local SocialApiServer
 * and checks the beans or RRExceptions the listener receives. The cases cover read binding, a
 * write read back, a multipart upload, server and transport error codes, the downloaded error
 * table and the checking of required parameters. setUp signs in to get a token the server accepts
 * and sets it along with the client info. tearDown clears the token-expiry listener and the API
 * URL so nothing carries into the next test. call blocks on a queue until the listener answers,
 * and each test casts what it gets, so an unexpected kind of answer fails with a
 * ClassCastException.
 */
package com.meltavex.mobile.rmsdk.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.meltavex.mobile.rmsdk.core.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.gossip.GetGossipListRequest;
import com.meltavex.mobile.rmsdk.gossip.GetGossipListResponse;
import com.meltavex.mobile.rmsdk.gossip.GossipItem;
import com.meltavex.mobile.rmsdk.gossip.PostGossipRequest;
import com.meltavex.mobile.rmsdk.gossip.PostGossipResponse;
import com.meltavex.mobile.rmsdk.message.SendMessageRequest;
import com.meltavex.mobile.rmsdk.news.GetNewsListRequest;
import com.meltavex.mobile.rmsdk.news.GetNewsListResponse;
import com.meltavex.mobile.rmsdk.news.GetNewsListResponseItem;
import com.meltavex.mobile.rmsdk.news.NewsConstants;
import com.meltavex.mobile.rmsdk.oauth.auth.OAuthActivityTest;
import com.meltavex.mobile.rmsdk.photos.GetPhotoRequest;
import com.meltavex.mobile.rmsdk.photos.GetPhotoResponse;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoRequest;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoResponse;
import com.meltavex.mobile.rmsdk.user.GetUserInfoRequest;
import com.meltavex.mobile.rmsdk.user.GetUserInfoResponse;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.SocialApiServer;

/** Requests through RMConnectCenter, as the app sends them, answered by the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RMConnectCenterTest {

    /**
     * ME is the id set on the signed-in user; FRIEND is the user written to and messaged.
     */
    private static final long ME = 200001;
    private static final long FRIEND = 200002;

    private SocialApiServer server;
    private RMConnectCenter center;

    @Before
    public void setUp() throws Exception {
        server = new SocialApiServer();
        server.start();
        System.setProperty("rmsdk.api.url", server.apiUrl());
        center = RMConnectCenter.getInstance(RuntimeEnvironment.getApplication());
        center.setUserInfo(user(signIn()));
        center.setClientInfo("standin-api-key", "standin-app-secret", "100001");
    }

    @After
    public void tearDown() {
        center.setOnAccessTokenExpiredListener(null);
        System.clearProperty("rmsdk.api.url");
        server.stop();
    }

    @Test
    public void readBindsTheAnswerIntoTheBean() throws Exception {
        GetUserInfoResponse info = (GetUserInfoResponse) call(new GetUserInfoRequest());

        assertEquals(ME, info.getUid());
        assertEquals("Ana Reyes", info.getUserName());
        assertEquals("0", info.getGender()); // a number in the answer, a String in the bean
        assertEquals(1990, info.getBirthInfo().getYear()); // "1990" in the answer
        assertEquals("Lakeside University", info.getUniversityInfoList()[0].getUniversityName());
        // The statistics request runs in the background, so this waits up to 50 × 100 ms for the
        // server to log its method.
        for (int i = 0; i < 50 && !server.methods().contains("client.getCount"); i++) {
            Thread.sleep(100); // the login statistics setClientInfo sends on the pool
        }
        assertTrue(server.methods().contains("client.getCount"));
    }

    @Test
    public void writtenGossipIsReadBack() throws Exception {
        // Posts on FRIEND's wall as ME, then reads that wall back.
        PostGossipResponse posted = (PostGossipResponse) call(new PostGossipRequest(FRIEND, "See you at the lake"));
        GetGossipListResponse wall = (GetGossipListResponse) call(new GetGossipListRequest(FRIEND));

        assertEquals(1, posted.getResult());
        GossipItem gossip = wall.getGossipList().get(0);
        assertEquals("See you at the lake", gossip.getContent());
        // The post is credited to the signed-in user, not to the wall's owner.
        assertEquals(ME, gossip.getUserId());
    }

    @Test
    public void sentMessageShowsInTheNewsListWithItsSender() throws Exception {
        // A message to oneself, read back from the news list of TYPE_16.
        call(new SendMessageRequest((int) ME, "Note to self", "Bring the map"));
        Object news = call(new GetNewsListRequest(String.valueOf(NewsConstants.TYPE_16)));

        // The assertion message is the answer itself, so an RRException shows its text here
        // instead of failing later on the cast.
        assertTrue(String.valueOf(news), news instanceof GetNewsListResponse);
        GetNewsListResponseItem item = ((GetNewsListResponse) news).getNewsList().get(0);
        assertEquals(ME, item.getUserId()[0]);
        assertEquals("Ana Reyes", item.getUserName()[0]);
        assertEquals("Note to self", item.getTitle());
    }

    @Test
    public void photoUploadSendsTheFileAsMultipart() throws Exception {
        // Every byte derives from its index, so a byte lost, added or changed anywhere in the
        // multipart body makes the final array comparison fail.
        byte[] image = new byte[3000];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 31 + (i % 7 == 0 ? '\r' : '-'));
        }
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), image);
        UploadBinPhotoRequest upload = new UploadBinPhotoRequest(file);
        upload.setCaption("The pier at dusk");

        // Both the upload and the read-back report the caption, and the large image URL serves the
        // exact bytes sent.
        UploadBinPhotoResponse uploaded = (UploadBinPhotoResponse) call(upload);
        GetPhotoResponse photo = (GetPhotoResponse) call(new GetPhotoRequest(ME, uploaded.getPhotoId()));

        assertEquals("The pier at dusk", uploaded.getCaption());
        assertEquals("The pier at dusk", photo.getCaption());
        // Fetches the image URL the photo bean gives through getResource, as raw bytes.
        assertArrayEquals(image, center.getResource(byte[].class, photo.getImgLarge(), "GET", null));
    }

    @Test
    public void errorAnswerReachesTheErrorPathWithItsCode() throws Exception {
        // AtomicBoolean because the lambda can only capture an effectively final variable; the
        // flag shows that the expiry listener was called.
        AtomicBoolean expired = new AtomicBoolean();
        center.setOnAccessTokenExpiredListener(() -> expired.set(true));
        // A token the server never issued gives error 102, which also fires the expiry listener.
        center.setUserInfo(user("a-token-the-server-never-issued"));

        RRException error = (RRException) call(new GetUserInfoRequest());

        assertEquals(102, error.getErrorCode());
        assertEquals("Invalid access token", error.getMessage());
        assertTrue(expired.get());
    }

    @Test
    public void missingOrUnreadableAnswerReachesTheErrorPath() throws Exception {
        // The property is read per request, so changing it between calls sends each call to a
        // different path.
        System.setProperty("rmsdk.api.url", server.url() + "/nothing-here/"); // answers 404
        RRException unanswered = (RRException) call(new GetUserInfoRequest());
        System.setProperty("rmsdk.api.url", server.url() + "/mlogin/auth/swipe"); // answers "ok"
        RRException unreadable = (RRException) call(new GetUserInfoRequest());

        // No answer maps to -2 with a fixed message; an answer that is not in the expected format
        // maps to -3.
        assertEquals(-2, unanswered.getErrorCode());
        assertEquals("The server did not answer. Please try again later.", unanswered.getMessage());
        assertEquals(-3, unreadable.getErrorCode());
    }

    @Test
    public void errorTableIsDownloadedForTheErrorTexts() throws Exception {
        // Fetches the code-to-text table from the server; afterwards, code 104 resolves to its
        // text.
        center.updateErrorMsgList();

        assertEquals("Incorrect signature", center.getErrorStringByCode(104));
    }

    @Test
    public void missingRequiredParamFailsBeforeAnyCall() throws Exception {
        // A null title is refused before sending: the error names the parameter, and the server
        // never logs message.send.
        RRException error = (RRException) call(new SendMessageRequest((int) FRIEND, null, "no title"));

        assertTrue(error.getMessage().contains("title"));
        assertFalse(server.methods().contains("message.send"));
    }

    /** Signs in on the stand-in's authorize page and returns the token of its redirect. */
    private String signIn() throws Exception {
        // Follows the authorize URL with the read_user_info scope and takes access_token from the
        // redirect.
        return Uri.parse(OAuthActivityTest.followRedirect(server.url()
                + "/mlogin/auth/auth?client_id=standin-api-key&redirect_uri=http://oaks.tk/&scope=read_user_info"))
                .getQueryParameter("access_token");
    }

    /**
     * A UserInfo with ME's id and the given token, so tests can swap in any token.
     */
    private static UserInfo user(String accessToken) {
        UserInfo user = new UserInfo();
        user.setUserId(ME);
        user.setAccessToken(accessToken);
        return user;
    }

    /** The request on RMConnectCenter's pool: the response bean, or the RRException given to the listener. */
    private <T extends ResponseBase> Object call(RequestBase<T> request) throws InterruptedException {
        // Carries the answer from whichever thread runs the listener to the waiting test thread.
        final BlockingQueue<Object> result = new LinkedBlockingQueue<Object>();
        center.request(request, new ResponseListener<T>() {
            public void onComplete(T response) {
                result.add(response);
            }

            public void onRRException(RRException e) {
                result.add(e);
            }
        });
        // Waits at most 20 s; a null means neither callback ran, and it is reported as "no
        // answer".
        Object answer = result.poll(20, TimeUnit.SECONDS);
        assertTrue("no answer", answer != null);
        return answer;
    }
}
