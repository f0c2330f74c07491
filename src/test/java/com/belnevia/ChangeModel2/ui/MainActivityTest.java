/*
 * One end-to-end Robolectric run of MainActivity with native graphics. It first checks that the
 * fields show this device and that first open adds exactly one UserInfo row, then renders the
 * screen to target/main-activity.png. Next it imports a clipboard code through the first button,
 * keeps the imported values across a recreate, shares that code from the QR dialog, and submits it
 * as the preset. Last, it launches again to prove UserInfo is not uploaded twice. The steps share
 * one activity and its fields, so their order matters.
 */
package com.belnevia.ChangeModel2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.belnevia.ChangeModel2.R;
import com.belnevia.ChangeModel2.other.ModelCodeUtils;
import com.belnevia.ChangeModel2.utils.BelneviaUtils;
import com.belnevia.ChangeModel2.utils.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.bmob.v3.BmobObject;

/**
 * Starts the app in its host and draws its screen to target/main-activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void launchShowsThisDeviceImportsSharesAndSubmitsACodeAndUploadsUserInfoOnce() throws Exception {
        // Counted before the first launch so the first-open upload shows up as +1.
        int users = BmobObject.table("UserInfo").size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(Build.MODEL, ViewUtils.getTextInputLayoutText(activity.findViewById(R.id.til1)));
        assertEquals(users + 1, BmobObject.table("UserInfo").size());

        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        BelneviaUtils.copyTextWithoutToast(activity, ModelCodeUtils.convertCode("M1", "B2", "M3", "P4", "D5"));
        activity.findViewById(R.id.button1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Neutral passes the clipboard code to confirm, which fills the five fields and closes the
        // dialog.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = {R.id.til1, R.id.til2, R.id.til3, R.id.til4, R.id.til5};
        String[] expected = {"M1", "B2", "M3", "P4", "D5"};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], ViewUtils.getTextInputLayoutText(activity.findViewById(ids[i])));
        }
        assertFalse(dialog.isShowing());
        // recreate rebuilds the activity; til1 still shows M1, so the restored field text wins
        // over the values set in onCreate.
        activity = controller.recreate().get();
        assertEquals("M1", ViewUtils.getTextInputLayoutText(activity.findViewById(R.id.til1)));

        activity.findViewById(R.id.button2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text equals the code for M1 to D5, which shows the QR dialog used the
        // on-screen values.
        assertEquals(ModelCodeUtils.convertCode("M1", "B2", "M3", "P4", "D5"), shared.getStringExtra(Intent.EXTRA_TEXT));

        int uploads = BmobObject.table("BmobUploadInfo").size();
        activity.findViewById(R.id.button3).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radioButton2)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uploads + 1, BmobObject.table("BmobUploadInfo").size());
        assertEquals("D5", new ArrayList<>(BmobObject.table("BmobUploadInfo").values()).get(uploads).get("device"));

        // A second launch must not add another UserInfo row.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(users + 1, BmobObject.table("UserInfo").size());
    }
}
