/*
 * Exercises the app's utility helpers under Robolectric: clipboard, device identity and first-open
 * flags, preference storage, the intents for links, store, settings, downloads and home, the error
 * screen, bitmap recoloring and the status bar theme. Helpers that start activities are checked by
 * popping the recorded intents in start order. For app screens, the test then builds the target
 * activity from that intent to see what it shows. Each test gets a fresh Robolectric application,
 * so preference-based checks such as first-open start from empty storage.
 */
package com.belnevia.ChangeModel2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnevia.ChangeModel2.ui.BrowserActivity;
import com.belnevia.ChangeModel2.ui.ErrorMessage;
import com.belnevia.ChangeModel2.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BelneviaUtilsTest {
    /**
     * Application of the current test. It is the Context for helpers that need no Activity, and
     * its shadow records the activities started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Removes and returns the oldest started intent not yet read, or null when none is left. Each
     * call must therefore match one start, in order.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Root view the activity put inside its content frame. The casts at each call site state what
     * that screen is expected to show.
     */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void clipboardCopiesReadsAndClears() {
        BelneviaUtils.copyText(app, "机型码1");
        assertEquals("机型码1", BelneviaUtils.getClipboardContent(app));
        // The toast comes from copyText; the next call is checked only for the clipboard value.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        BelneviaUtils.copyTextWithoutToast(app, "机型码2");
        assertEquals("机型码2", BelneviaUtils.getClipboardContent(app));
        BelneviaUtils.clearClipboard(app);
        // After clearing, the read gives an empty string rather than the earlier text.
        assertEquals("", BelneviaUtils.getClipboardContent(app));
    }

    @Test
    public void deviceNameAndIdStayAndFirstOpenIsTrueOnce() {
        String name = BelneviaUtils.getDeviceName(app);
        // The name is the model with spaces removed, an underscore, then a suffix. Equality on the
        // second call shows the suffix is kept, not made anew.
        assertTrue(name.startsWith(Build.MODEL.replace(" ", "") + "_"));
        assertEquals(name, BelneviaUtils.getDeviceName(app));
        String id = BelneviaUtils.getDeviceId(app);
        // The id must be exactly 32 uppercase hex digits, and the repeat call returns the same
        // value.
        assertTrue(id.matches("[0-9A-F]{32}"));
        assertEquals(id, BelneviaUtils.getDeviceId(app));
        // Only the first call gives true, because the call itself records the open. The function
        // flag behaves the same for the key "upload".
        assertTrue(BelneviaUtils.isActivityFirstOpen(app));
        assertFalse(BelneviaUtils.isActivityFirstOpen(app));
        assertTrue(BelneviaUtils.isFunctionFirstOpen(app, "upload"));
        assertFalse(BelneviaUtils.isFunctionFirstOpen(app, "upload"));
    }

    @Test
    public void preferencesReadBackWhatWasWritten() {
        BelneviaUtils.addSharedPreferencesString(app, "log", "a");
        BelneviaUtils.addSharedPreferencesString(app, "log", "b");
        // Each add appends the value plus a newline, so "a" then "b" gives "a\nb\n"; set then
        // replaces the whole value.
        assertEquals("a\nb\n", BelneviaUtils.getSharedPreferencesString(app, "log", ""));
        BelneviaUtils.setSharedPreferencesString(app, "log", "c");
        assertEquals("c", BelneviaUtils.getSharedPreferencesString(app, "log", ""));

        // The static setters and getters below take no Context, so init must run first; it fixes
        // the file they all use.
        SharedPreferencesBasicUse.init(app, "config2");
        SharedPreferencesBasicUse.setBoolean("b", true);
        SharedPreferencesBasicUse.setInt("i", 3);
        SharedPreferencesBasicUse.setString("s", "x");
        SharedPreferencesBasicUse.setLong("l", 4L);
        SharedPreferencesBasicUse.setFloat("f", 0.5f);
        assertTrue(SharedPreferencesBasicUse.getBoolean("b", false));
        assertEquals(3, SharedPreferencesBasicUse.getInt("i", 0));
        assertEquals("x", SharedPreferencesBasicUse.getString("s", ""));
        assertEquals(4L, SharedPreferencesBasicUse.getLong("l", 0));
        // A zero delta demands an exact match, which holds because 0.5 is exact in binary.
        assertEquals(0.5f, SharedPreferencesBasicUse.getFloat("f", 0), 0);
        // Reading the same file through SharedPreferencesUtils shows both helpers work on one
        // named file.
        assertEquals("x", SharedPreferencesUtils.getSharedPreferences(app, "config2").getString("s", ""));

        // One-element array, so the anonymous callback can set a flag the test reads afterwards.
        boolean[] committed = {false};
        SharedPreferencesUtils.commitSharedPreferencesValue(app, "sp", new SharedPreferencesUtils.OnSetSharedPreferences() {
            @Override
            public void setSharedPreferences(android.content.SharedPreferences.Editor editor) {
                editor.putString("k", "v");
            }

            @Override
            public void result(boolean isSuc) {
                committed[0] = isSuc;
            }
        });
        // Passes only if result was called with true before commitSharedPreferencesValue returned.
        assertTrue(committed[0]);
        assertEquals("v", SharedPreferencesUtils.getSharedPreferences(app, "sp").getString("k", ""));
    }

    @Test
    public void linksStartTheIntentsTheyName() {
        BelneviaUtils.openLinkWithBrowserActivity(app, "https://example.com/a");
        Intent intent = nextStarted();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        // Building BrowserActivity from the captured intent shows the URL travels in it and is
        // loaded into the WebView that fills the screen.
        Activity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("https://example.com/a", shadowOf((WebView) content(browser)).getLastLoadedUrl());

        BelneviaUtils.openLink(app, "https://example.com/b");
        intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/b", intent.getDataString());
        BelneviaUtils.toStore(app);
        // The store link is a market details URI built from this app's package name.
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        BelneviaUtils.toMyAppInfo(app);
        intent = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
        // Activity for the helpers that need one. Intents it starts are read from the same record
        // as the application's.
        Activity activity = Robolectric.buildActivity(ErrorMessage.class).setup().get();
        BelneviaUtils.admDownload(activity, "https://example.com/c");
        // The download intent names an explicit component class.
        assertEquals("com.dv.get.AEditor", nextStarted().getComponent().getClassName());
        BelneviaUtils.backHome(activity);
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));

        // The returned id is the DownloadManager request id. The title check below shows the
        // argument order: file name, URL, description, title.
        long id = BelneviaUtils.downloadBySystem(app, "a.apk", "https://example.com/a.apk", "描述", "标题");
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("https://example.com/a.apk", shadowOf(shadowOf(manager).getRequest(id)).getUri().toString());
        assertEquals("标题", shadowOf(shadowOf(manager).getRequest(id)).getTitle());
    }

    @Test
    public void errorMessageShowsTheMessageAndActivitiesAreListed() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starts the error screen with the message in its intent.
        new DebugUtils(main).showErrorMessage("崩溃了");
        Intent intent = nextStarted();
        assertEquals(ErrorMessage.class.getName(), intent.getComponent().getClassName());
        Activity error = Robolectric.buildActivity(ErrorMessage.class, intent).setup().get();
        // The error screen's root is a ViewGroup whose first child is the message TextView.
        TextView text = (TextView) ((ViewGroup) content(error)).getChildAt(0);
        // Other text comes before the message, separated by a blank line, so only the tail is
        // checked.
        assertTrue(text.getText().toString().endsWith("\n\n崩溃了"));

        // Each entry is the class's toString plus a newline, that is "class ", the full class
        // name, then "\n".
        List<String> names = DebugUtils.getActivitiesName(app);
        assertTrue(names.contains(MainActivity.class + "\n"));
        assertTrue(names.contains(ErrorMessage.class + "\n"));
    }

    @Test
    public void bitmapColorIsReplacedAndLightModeSetsLightStatusBar() {
        // A 2x1 bitmap with red at x=0 and blue at x=1, so one pixel should change and one should
        // not.
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.BLUE);
        Bitmap replaced = BelneviaUtils.replaceBitmapColor(bitmap, Color.RED, Color.GREEN);
        assertEquals(Color.GREEN, replaced.getPixel(0, 0));
        assertEquals(Color.BLUE, replaced.getPixel(1, 0));
        // The source still holds red, so the result is a different bitmap and the source is left
        // unchanged.
        assertEquals(Color.RED, bitmap.getPixel(0, 0));

        Activity activity = Robolectric.buildActivity(ErrorMessage.class).setup().get();
        // Under the default non-night configuration, the helper must set the light status bar flag
        // on the decor view.
        ThemeUtils.setAutoUiModeStatusBar(activity, activity);
        assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
