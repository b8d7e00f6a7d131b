/*
 * Runs the Facebook lib the way the engine does. An achievement published before sign-in starts
 * the login screen and is held back until the login result arrives. It then goes out through the
 * engine callback that EngineLog records.
 */
package com.solsatra.GLSocialLib.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import standin.EngineLog;

/** The Facebook lib driven as the engine drives it. */
@RunWith(RobolectricTestRunner.class)
public class FacebookAndroidGLSocialLibTest {

    @After
    public void tearDown() {
        // Clears the signed-in test account so it does not reach another test.
        Session.signInTestAccount(null);
    }

    @Test
    public void achievementWaitsForTheLoginAndThenIsPublished() {
        System.loadLibrary("glf");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        new FacebookAndroidGLSocialLib(game, game);
        FacebookAndroidGLSocialLib.nativeInit();
        // The engine callback EngineLog should record once the achievement is out.
        String published = "FacebookAndroidGLSocialLib.nativeOnFBDataLoad(\"{\"id\":\"Test User_first_win\"}\")";

        FacebookAndroidGLSocialLib.PublishAchievement("first_win");
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult login = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(FacebookAndroidGLSocialLib.LOGIN_REQUEST_CODE, login.requestCode);
        // Before the login result, nothing is published.
        assertFalse(EngineLog.calls().contains(published));

        // the user signs in on the login screen; Game.onActivityResult hands its result to the lib
        Session.signInTestAccount("Test User");
        // The result comes back under the request code the login was started with.
        FacebookAndroidGLSocialLib.onActivityResult(login.requestCode, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();

        assertTrue(EngineLog.calls().contains(published));
        // No second login screen was started.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }
}
