/*
 * Builds a small zip with explicit folder entries and one file whose folder has no entry of its
 * own, then extracts it with two separate ZipFile classes, the GLUtils one and the GLiveHTML one,
 * each into its own empty folder. Both must write every file's bytes under the right relative
 * path.
 */
package com.solsatra.android.GAND.GloftHOHP.GLUtils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** extract, in the game's copy and in the portal's, on an archive with folders. */
@RunWith(RobolectricTestRunner.class)
public class ZipFileTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void extractMakesTheArchivesFoldersAndWritesEveryFile() throws Exception {
        File archive = temp.newFile("pack.zip");
        // No closeEntry calls: putNextEntry closes the previous entry, and closing the stream
        // finishes the archive.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            // "src" is also a folder in the working directory, which extract looks at for parentless entries
            String[][] entries = { { "src/", "" }, { "src/a.txt", "one" }, { "sounds/", "" },
                    { "sounds/b.txt", "two" }, { "maps/c.txt", "three" } };
            // Folder entries carry empty content; "maps/c.txt" has no "maps/" entry, so extract
            // has to create that folder itself.
            for (String[] entry : entries) {
                out.putNextEntry(new ZipEntry(entry[0]));
                out.write(entry[1].getBytes("UTF-8"));
            }
        }
        // Separate target folders keep one extractor's output from passing the other's checks.
        File game = temp.newFolder("game"), portal = temp.newFolder("portal");

        ZipFile.extract(archive.getPath(), game.getPath());
        com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.ZipFile.extract(archive.getPath(), portal.getPath());

        for (File folder : new File[] { game, portal }) {
            assertEquals("one", new String(Files.readAllBytes(new File(folder, "src/a.txt").toPath()), "UTF-8"));
            assertEquals("two", new String(Files.readAllBytes(new File(folder, "sounds/b.txt").toPath()), "UTF-8"));
            assertEquals("three", new String(Files.readAllBytes(new File(folder, "maps/c.txt").toPath()), "UTF-8"));
        }
    }
}
