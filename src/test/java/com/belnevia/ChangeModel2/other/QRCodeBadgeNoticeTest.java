/*
 * Robolectric tests for the QR dialogs, the badge action provider, and the notice dialog. image
 * pulls the bitmap out of a dialog's imageView, and decode reads it back with ZXing's
 * QRCodeReader. Each QR test therefore checks both the bitmap's size and that the code holds the
 * given text. The share dialog is checked through the chooser intent it starts, whose wrapped
 * intent carries the raw text.
 */
package com.belnevia.ChangeModel2.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.ChangeModel2.R;
import com.belnevia.ChangeModel2.bean.NoticeModel;
import com.belnevia.ChangeModel2.ui.ErrorMessage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QRCodeBadgeNoticeTest {
    private final Activity activity = Robolectric.buildActivity(ErrorMessage.class).setup().get();

    private static Bitmap image(AlertDialog dialog) {
        return ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.imageView)).getDrawable()).getBitmap();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // getPixels fills ARGB ints row by row with stride w, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void qrDialogsShowCodesThatDecodeBackAndShareTheRawText() throws Exception {
        Bitmap bitmap = image(QRCodeDialog.showSimpleQrCodeDialog(activity, "二维码", "机型码"));
        // With no size given, the bitmap is 700 px wide.
        assertEquals(700, bitmap.getWidth());
        assertEquals("机型码", decode(bitmap));
        bitmap = image(QRCodeDialog.showSimpleQrCodeDialog(activity, "二维码", "code", 300, 200));
        assertEquals(300, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        assertEquals("code", decode(bitmap));

        // The QR content "qr" differs from the shared text, so the test proves that sharing uses
        // the fourth argument.
        AlertDialog dialog = QRCodeDialog.showShareQrCodeDialog(activity, "二维码", "qr", "原文");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        assertEquals("原文", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Empty content or a zero size yields null instead of a bitmap.
        assertNull(QRCodeUtils.createSimpleQrCodeBitmap(""));
        assertNull(QRCodeUtils.createSimpleQrCodeBitmap("qr", 0, 0));
    }

    @Test
    public void badgeShowsAndHidesTheRedDotAndHandsOverItsNumber() {
        BadgeActionProvider provider = new BadgeActionProvider(activity);
        View view = provider.onCreateActionView();
        // show and hide switch the red dot between VISIBLE and GONE.
        provider.show();
        assertEquals(View.VISIBLE, view.findViewById(R.id.red).getVisibility());
        provider.hide();
        assertEquals(View.GONE, view.findViewById(R.id.red).getVisibility());
        int[] clicked = {0};
        // The number registered with the listener is passed back on click.
        provider.setOnClickListener(7, what -> clicked[0] = what);
        view.performClick();
        assertEquals(7, clicked[0]);
    }

    @Test
    public void noticeDialogListsTheNotices() {
        AlertDialog dialog = MainUtils.initNotice(activity, Arrays.asList(new NoticeModel("公告1", "内容1"), new NoticeModel("公告2", "内容2")));
        dialog.show();
        // Idling lets RecyclerView lay out its rows before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // Both notices are laid out in list order.
        assertEquals(2, list.getChildCount());
        assertEquals("公告2", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("内容2", ((TextView) list.getChildAt(1).findViewById(R.id.content)).getText().toString());
    }
}
