/*
 * Checks the sharing helpers under Robolectric: text, a bitmap, single and multiple files, and
 * e-mail, plus UriUtils on a FileProvider URI. Share helpers start a chooser, so nextShared
 * unwraps the intent inside it before extras are checked. Files travel as content URIs under the
 * app's FileProvider authority. A missing file must give a toast and start nothing.
 */
package com.belnevia.ChangeModel2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.belnevia.ChangeModel2.ui.ErrorMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    /**
     * JUnit makes one instance per test method, so each test gets its own activity and no started
     * intent leaks between tests.
     */
    private final Activity activity = Robolectric.buildActivity(ErrorMessage.class).setup().get();

    /**
     * Pops the next started intent, requires it to be a chooser, and returns the share intent
     * wrapped inside.
     */
    private Intent nextShared() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Creates a cache file whose content is its own name, so it exists and is non-empty.
     */
    private File file(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void sharesTextImageAndFilesThroughTheFileProvider() throws Exception {
        ShareUtils.shareText(activity, "机型码");
        assertEquals("机型码", nextShared().getStringExtra(Intent.EXTRA_TEXT));

        ShareUtils.shareSingleImage(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The bitmap is first written as a JPEG at a fixed path under the external cache, and that
        // file is what gets shared.
        assertTrue(new File(activity.getExternalCacheDir(), "tmpImage/tmpImage.jpg").length() > 0);
        Uri image = nextShared().getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out through the app's FileProvider authority rather than as a file path.
        assertEquals("com.belnevia.ChangeModel2.fileProvider", image.getAuthority());
        assertTrue(image.getPath().endsWith("/tmpImage/tmpImage.jpg"));

        ShareUtils.shareFile(activity, file("a.txt"), "text/plain");
        Uri uri = nextShared().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());

        ShareUtils.shareMultipleFile(activity, "text/plain", new ArrayList<>(Arrays.asList(file("b.txt"), file("c.txt"))));
        Intent multiple = nextShared();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, multiple.getAction());
        // Both files arrive as one list of stream URIs on a SEND_MULTIPLE intent.
        assertEquals(2, multiple.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void missingFileIsNotShared() {
        ShareUtils.shareFile(activity, new File(activity.getCacheDir(), "missing.txt"), "text/plain");
        assertEquals("分享文件不存在", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the record holds no intent and gives null.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sendEmailAddressesTheMail() {
        ShareUtils.sendEmail(activity, "dev@example.com", "主题", "内容");
        // E-mail is not wrapped in a chooser, so the intent is read directly.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:dev@example.com", mail.getDataString());
        assertEquals("主题", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void uriUtilsWritesReadsCopiesAndNamesAProvidedFile() throws Exception {
        File file = new File(activity.getCacheDir(), "code.txt");
        // Creates an empty file, so the URI points at a real file that UriUtils can open for
        // writing.
        new FileOutputStream(file).close();
        UriUtils uriUtils = new UriUtils(activity, FileProvider.getUriForFile(activity, "com.belnevia.ChangeModel2.fileProvider", file));
        assertTrue(uriUtils.writeText("机型码"));
        assertEquals("机型码", uriUtils.readText());
        File copy = new File(activity.getCacheDir(), "copy.txt");
        // copyFile reads through the content URI into a plain file, and the bytes must match the
        // UTF-8 text written above.
        assertTrue(uriUtils.copyFile(copy));
        assertEquals("机型码", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        // getFileName gives the underlying file's own name.
        assertEquals("code.txt", uriUtils.getFileName());
    }
}
