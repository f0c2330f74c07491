/*
 * Checks that ZipUtils round-trips a folder tree and skips archive entries whose paths climb out
 * of the target folder. Also checks ComparatorByLastModified ordering in both directions. All
 * files live in a JUnit TemporaryFolder, created before each test and deleted after it.
 */
package com.belnevia.ChangeModel2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnevia.ChangeModel2.other.ComparatorByLastModified;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates missing parent folders first, so nested names such as sub/b.txt can be written.
     */
    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void folderZipsAndUnzipsToTheSameFiles() throws Exception {
        File folder = tmp.newFolder("in");
        write(new File(folder, "a.txt"), "甲");
        write(new File(folder, "sub/b.txt"), "乙");
        File zip = new File(tmp.getRoot(), "in.zip");
        // ZipFolder takes the source folder, then the archive path; UnZipFolder takes the archive,
        // then the target folder.
        ZipUtils.ZipFolder(folder.getPath(), zip.getPath());
        File out = tmp.newFolder("out");
        ZipUtils.UnZipFolder(zip.getPath(), out.getPath());
        assertEquals("甲", read(new File(out, "a.txt")));
        // The nested file shows subfolders survive the round trip.
        assertEquals("乙", read(new File(out, "sub/b.txt")));
    }

    @Test
    public void entryClimbingOutOfTheTargetIsSkipped() throws Exception {
        // Hand-built archive. "../evil.txt" would resolve to the temp root, the parent of target,
        // and "ok.txt" is a plain entry.
        File zip = new File(tmp.getRoot(), "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"../evil.txt", "ok.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        File target = tmp.newFolder("target");
        ZipUtils.UnZipFolder(zip.getPath(), target.getPath());
        // The climbing entry is not written, yet ok.txt after it is still extracted, so a bad
        // entry is skipped rather than ending the unzip.
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        assertTrue(new File(target, "ok.txt").exists());
    }

    @Test
    public void filesSortByLastModifiedInBothOrders() throws Exception {
        File old = write(tmp.newFile("old"), "");
        File young = write(tmp.newFile("young"), "");
        // Explicit times fix the order, because two files made in quick succession can share a
        // timestamp.
        old.setLastModified(1000000L);
        young.setLastModified(2000000L);
        File[] files = {young, old};
        Arrays.sort(files, new ComparatorByLastModified());
        // The no-argument comparator sorts oldest first, and passing false sorts newest first.
        assertEquals(old, files[0]);
        Arrays.sort(files, new ComparatorByLastModified(false));
        assertEquals(young, files[0]);
        // A file compared with itself, with equal times, gives 0.
        assertEquals(0, new ComparatorByLastModified().compare(old, old));
    }
}
