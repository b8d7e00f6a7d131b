package com.solsatra.android.GAND.GloftHOHP;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import standin.DataServer;
import standin.EngineLog;

/**
 * The host's part of a start, as Android plays it around Game: a device (this package signed, READ_PHONE_STATE
 * granted, an Android id, free storage, Wi-Fi, the data server's stand-in), Game's launch and lifecycle, and each
 * activity Game starts for a result (the installer, the intro video) run until it finishes and hands its result
 * back. Then it prints what the screen holds and the engine stand-in's calls.
 * Run it with: mvn -B -q test -Dtest=GameHost
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    @Test
    public void start() throws Exception {
        device();
        DataServer data = dataServer();
        try {
            Game game = launch().get();
            System.out.println("---- screen");
            System.out.print(screen(game.findViewById(android.R.id.content), ""));
            System.out.println("---- engine stand-in calls");
            System.out.print(EngineLog.calls());
        } finally {
            data.stop();
        }
    }

    /** Runs the main looper until {@code done} holds, as Android would meanwhile; fails after {@code millis}. */
    public static void await(String what, long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The device as Android has it: a phone held in landscape, as Game asks for. */
    public static void device() {
        RuntimeEnvironment.setQualifiers("land");
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] { new Signature("30820122") };
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c81d04b7e65");
        ShadowStatFs.registerStats("/", 100000, 50000, 50000);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The game's data (one pack holding the intro video) on its server's stand-in, where the installer looks. */
    static DataServer dataServer() throws Exception {
        File folder = Files.createTempDirectory("game-data").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "data.zip")))) {
            zip.putNextEntry(new ZipEntry(MyVideoView.VIDEO_FILE));
            zip.write("the intro video's stand-in".getBytes("UTF-8"));
        }
        DataServer server = new DataServer(folder);
        server.start();
        System.setProperty("installer.data.url", server.url());
        return server;
    }

    /** Launches Game and answers each activity it starts for a result, as Android would. */
    static ActivityController<Game> launch() throws Exception {
        ActivityController<Game> game = Robolectric.buildActivity(Game.class).setup();
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(game.get()).getNextStartedActivityForResult()) != null) {
            runForResult(game, started);
        }
        return game;
    }

    /** Game goes to the back while the started activity runs; a video plays to its end. */
    static void runForResult(ActivityController<Game> game, ShadowActivity.IntentForResult started) throws Exception {
        game.pause();
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity child = Robolectric.buildActivity(type, started.intent).setup().get();
        game.stop();
        long end = System.currentTimeMillis() + 60000;
        while (!child.isFinishing()) {
            VideoView video = find(child.getWindow().getDecorView(), VideoView.class);
            MediaPlayer.OnCompletionListener done = video == null ? null : shadowOf(video).getOnCompletionListener();
            if (done != null) {
                done.onCompletion(null);
            }
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(type.getSimpleName() + " did not finish");
            }
            Thread.sleep(20);
        }
        game.restart();
        shadowOf(game.get()).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        game.resume();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** One line a view: its class, id, visibility and place, children indented below it. */
    static String screen(View view, String indent) {
        StringBuilder text = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            text.append(" id=").append(view.getId());
        }
        text.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.INVISIBLE ? " invisible" : " gone");
        text.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(screen(((ViewGroup) view).getChildAt(i), indent + "  "));
        }
        return text.toString();
    }
}
