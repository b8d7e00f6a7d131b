/*
 * Builds Game with the intro video file in the folder named by the installer's preferences and
 * hands Game the installer's result directly. It then checks that the first resume starts
 * MyVideoView on that file, that a tap finishes it, and that a later resume does not start it
 * again. tearDown puts back installerDone and Game.firstResume, which the test changes.
 */
package com.solsatra.android.GAND.GloftHOHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;

import com.solsatra.android.GAND.GloftHOHP.installer.GameInstaller;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The intro video as Game starts it once the installer has let the game run. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoViewTest {

    /**
     * Captured when the test object is built, so tearDown can restore the value that held before
     * the test.
     */
    private final boolean firstResume = Game.firstResume;

    /** The next launch of the game is a new process: the installer runs first again. */
    @After
    public void tearDown() throws Exception {
        Field installerDone = Game.class.getDeclaredField("installerDone");
        installerDone.setAccessible(true);
        installerDone.set(null, true);
        Game.firstResume = firstResume;
    }

    @Test
    public void introVideoClosesOnATapAndDoesNotStartAgain() throws Exception {
        GameHost.device();
        Application app = RuntimeEnvironment.getApplication();
        File data = Files.createTempDirectory("game-data").toFile();
        // Only the file's path matters here; its bytes are never played.
        Files.write(new File(data, MyVideoView.VIDEO_FILE).toPath(), new byte[] { 0, 0, 0, 24 });
        // commit writes the preference at once, before Game is built and reads SDFolder.
        app.getSharedPreferences(GameInstaller.mPreferencesName, 0).edit().putString("SDFolder", data.getPath()).commit();
        Field completed = MyVideoView.class.getDeclaredField("videoCompleted");
        completed.setAccessible(true);
        completed.setInt(null, 0); // a new start of the app

        ActivityController<Game> game = Robolectric.buildActivity(Game.class).setup();
        // Request code 100 with result 1 is delivered by hand in place of running the installer.
        game.get().onActivityResult(100, 1, null); // the installer lets the game run
        // Drains each activity started so far, so the next read sees only what the resume starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        Game.firstResume = true;
        game.pause().resume();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MyVideoView.class.getName(), started.getComponent().getClassName());

        MyVideoView video = Robolectric.buildActivity(MyVideoView.class, started).setup().get();
        VideoView view = GameHost.find(video.getWindow().getDecorView(), VideoView.class);
        // The VideoView plays the file from the SDFolder path.
        assertEquals(new File(data, MyVideoView.VIDEO_FILE).getPath(), shadowOf(view).getVideoPath());
        // A tap must finish the video activity.
        view.performClick();
        assertTrue(video.isFinishing());

        Game.firstResume = true;
        game.pause().resume();
        // Even with firstResume set again, nothing is started, so something other than firstResume
        // keeps the video from playing twice.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
