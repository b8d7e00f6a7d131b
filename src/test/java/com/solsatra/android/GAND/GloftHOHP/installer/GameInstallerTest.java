package com.solsatra.android.GAND.GloftHOHP.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHOHP.GameHost;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import standin.DataServer;

/** The data installer as Game starts it, against the data server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameInstallerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private DataServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = temp.newFolder("data");
        // 40000 seeded random bytes barely compress and are the same every run, so the archive
        // sizes the tests compute are stable.
        byte[] noise = new byte[40000];
        new Random(7).nextBytes(noise);
        // levels.zip mixes text, binary data and a native library under lib/, which the first test
        // expects installed under LIBS_PATH.
        zip(new File(data, "maps/levels.zip"), "level1.txt", "first level", "level1.bin", noise, "lib/libextra.so", "ELF");
        zip(new File(data, "sounds.zip"), "sounds/", "", "sounds/intro.txt", "intro sound"); // with its folder's entry
        server = new DataServer(data);
        server.start();
        System.setProperty("installer.data.url", server.url());
        useNetwork(ConnectivityManager.TYPE_WIFI);
        // Registers 100000 blocks in total, free and available on "/" so the space check passes;
        // the free-space test re-registers with 1 free block.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        System.clearProperty("installer.data.url");
        server.stop();
    }

    /**
     * Arguments alternate entry names with contents, either a String written as UTF-8 or a byte[].
     * Parent folders are created first so that nested paths such as maps/levels.zip work.
     */
    private static void zip(File file, Object... namesAndContents) throws Exception {
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                Object content = namesAndContents[i + 1];
                out.putNextEntry(new ZipEntry((String) namesAndContents[i]));
                out.write(content instanceof String ? ((String) content).getBytes(StandardCharsets.UTF_8) : (byte[]) content);
            }
        }
    }

    private static void useNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected, available network of the given type; call it before start, which
        // reads the network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** Started the way Game.startInstaller starts it. */
    private static GameInstaller start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        // The component is named by string, as the package name plus ".installer.GameInstaller".
        intent.setClassName(app.getPackageName(), app.getPackageName() + ".installer.GameInstaller");
        return Robolectric.buildActivity(GameInstaller.class, intent).setup().get();
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        GameHost.await(what, 30000, condition);
    }

    private static String message(GameInstaller installer) {
        return ((TextView) installer.findViewById(0x7F0D001B)).getText().toString();
    }

    @Test
    public void firstInstallDownloadsVerifiesAndUnpacksThenASecondStartFindsTheData() throws Exception {
        GameInstaller installer = start();
        waitFor("the installer to end", installer::isFinishing);
        assertEquals(1, shadowOf(installer).getResultCode());

        // SDFolder, kept in the installer's preferences, is where the data was unpacked.
        String folder = RuntimeEnvironment.getApplication()
                .getSharedPreferences(GameInstaller.mPreferencesName, Context.MODE_PRIVATE).getString("SDFolder", "");
        assertEquals("first level", new String(Files.readAllBytes(new File(folder, "maps/level1.txt").toPath()), StandardCharsets.UTF_8));
        // The ./ prefix resolves to the same file. The zip's own sounds/ folder entry must not
        // break unpacking.
        assertEquals("intro sound", new String(Files.readAllBytes(new File(folder, "./sounds/intro.txt").toPath()), StandardCharsets.UTF_8));
        assertFalse("the archive is removed once unpacked", new File(folder, "maps/levels.zip").exists());
        assertTrue("native libraries go to LIBS_PATH", new File(GameInstaller.LIBS_PATH + "lib/libextra.so").isFile());
        int requests = server.packRequests.size();
        // levels.zip must have been fetched as one range from byte 0 to its last byte; for
        // example, a 40500-byte file gives bytes=0-40499.
        assertTrue(server.packRequests.toString(), server.packRequests.contains("bytes=0-" + (new File(data, "maps/levels.zip").length() - 1)));

        // With the server stopped, the second start must finish from what is on disk, without a
        // single new pack request.
        server.stop();
        GameInstaller again = start();
        assertTrue(again.isFinishing());
        assertEquals(1, shadowOf(again).getResultCode());
        assertEquals(requests, server.packRequests.size());
    }

    @Test
    public void aCorruptedEntryIsRetriedThenFailsToTheErrorScreen() throws Exception {
        // the server's copy changes after its list was made: same size, other bytes
        File sounds = new File(data, "sounds.zip");
        byte[] bytes = Files.readAllBytes(sounds.toPath());
        // Flipping one byte in the middle keeps the size but breaks the entry's check.
        bytes[bytes.length / 2] ^= 0x55;
        Files.write(sounds.toPath(), bytes);

        GameInstaller installer = start();
        waitFor("the error screen", () -> installer.currentScreen == 21);
        // sounds.zip's range starts right after levels.zip's bytes, so four requests from that
        // offset mean the first try plus three retries.
        String soundsRange = "bytes=" + new File(data, "maps/levels.zip").length() + "-";
        assertEquals(server.packRequests.toString(), 4, server.packRequests.stream().filter(r -> r.startsWith(soundsRange)).count());
        // The error screen stays up until its button is clicked.
        assertFalse(installer.isFinishing());

        installer.findViewById(0x7F0D001E).performClick();
        assertTrue(installer.isFinishing());
        assertEquals(2, shadowOf(installer).getResultCode());
    }

    @Test
    public void quittingTheNetworkChoiceReturns2() {
        useNetwork(ConnectivityManager.TYPE_MOBILE);
        GameInstaller installer = start();
        assertEquals(3, installer.currentScreen);
        installer.findViewById(0x7F0D0022).performClick();
        assertTrue(installer.isFinishing());
        assertEquals(2, shadowOf(installer).getResultCode());
    }

    @Test
    public void notEnoughFreeSpaceShowsItsScreen() throws Exception {
        ShadowStatFs.registerStats("/", 100000, 1, 1);
        GameInstaller installer = start();
        waitFor("the free-space screen", () -> installer.currentScreen == 18);
        // The required size is twice the two archives' total, in KB through >> 10, and the message
        // asks for that minus the 4 KB of the one free block. For example, archives totalling
        // 51200 bytes need 100 KB, so the message asks for 96 KB more.
        long required = (2 * (new File(data, "maps/levels.zip").length() + new File(data, "sounds.zip").length())) >> 10;
        assertTrue(message(installer), message(installer).contains("free " + (required - 4) + " KB more"));
        // The space check happens before any download.
        assertEquals(0, server.packRequests.size());
    }
}
