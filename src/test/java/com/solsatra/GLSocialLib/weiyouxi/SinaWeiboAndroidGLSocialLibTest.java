/*
 * Drives the Sina Weibo lib through its static engine entry points, with the SDK's Wyx test
 * account deciding whether login succeeds. setUp loads the native library, builds an activity,
 * constructs the lib, sets its id and secret, starts it and logs out, so each test begins signed
 * out; tearDown clears the test account. count and await read EngineLog's callback record the same
 * way as in the Renren test, but await does not pump the main looper.
 */
package com.solsatra.GLSocialLib.weiyouxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weiyouxi.android.sdk.Wyx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.EngineLog;

/** The Sina Weibo lib driven as the engine drives it. */
@RunWith(RobolectricTestRunner.class)
public class SinaWeiboAndroidGLSocialLibTest {

    @Before
    public void setUp() {
        System.loadLibrary("glf");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        new SinaWeiboAndroidGLSocialLib(game);
        SinaWeiboAndroidGLSocialLib.nativeInit();
        SinaWeiboAndroidGLSocialLib.SetAppId("standin-app");
        SinaWeiboAndroidGLSocialLib.SetAppSecret("standin-secret");
        SinaWeiboAndroidGLSocialLib.Init();
        // Logging out here means each test sees only the login state its own calls create.
        SinaWeiboAndroidGLSocialLib.Logout();
    }

    @After
    public void tearDown() {
        // Null removes the signed-in test account so it cannot carry into the next test.
        Wyx.signInTestAccount(null);
    }

    @Test
    public void loginThenFriendsReachTheEngine() throws Exception {
        // The account has to be set before Login for the login to find a signed-in user.
        Wyx.signInTestAccount("1900001");
        int completed = count("SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidComplete()");

        SinaWeiboAndroidGLSocialLib.Login();
        await("SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidComplete()", completed + 1);
        // Not awaited: the assertion expects the data load, echoing page 2, size 20 and order 1,
        // to be in the log as soon as the call returns.
        SinaWeiboAndroidGLSocialLib.userFriends(2, 20, 1);

        assertTrue(SinaWeiboAndroidGLSocialLib.IsLoggedIn());
        assertTrue(EngineLog.calls().contains("SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad("
                + "\"{\"users\":[],\"page\":2,\"page_size\":20,\"order\":1}\")"));
    }

    @Test
    public void signedOutLoginAndCallsTakeTheirFailurePaths() throws Exception {
        int canceled = count("SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidNotComplete()");
        // Two new failure callbacks are expected, one each from GetUserData and GetUserId while
        // signed out, counted right after the calls without a wait.
        int failed = count("SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError()");

        SinaWeiboAndroidGLSocialLib.Login();
        await("SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidNotComplete()", canceled + 1);
        SinaWeiboAndroidGLSocialLib.GetUserData("1900002");
        SinaWeiboAndroidGLSocialLib.GetUserId();

        assertFalse(SinaWeiboAndroidGLSocialLib.IsLoggedIn());
        assertEquals(failed + 2, count("SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError()"));
    }

    private static int count(String call) {
        // Splitting with limit -1 keeps a trailing empty piece, so the piece count minus one is
        // the number of matches even when the log ends with the call.
        return EngineLog.calls().split(java.util.regex.Pattern.quote(call), -1).length - 1;
    }

    /** The login ends on its own thread. */
    private static void await(String call, int times) throws InterruptedException {
        // Up to 100 tries of 50 ms, about five seconds.
        for (int i = 0; i < 100 && count(call) < times; i++) {
            Thread.sleep(50);
        }
        assertEquals(call, times, count(call));
    }
}
