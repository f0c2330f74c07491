/*
 * Robolectric tests for the upload and update dialogs and for the first-open device record.
 * Results are checked against BmobObject.table, which maps each object id to the saved field names
 * and values. upload opens the dialog with a preset, checks a radio option and types a
 * description. Each test then presses the positive button and compares the table size before and
 * after, which proves whether a row was added. radioButton1 submits this device's Build values,
 * radioButton2 submits the preset, and radioButton3 submits a model code taken from the clipboard
 * or typed into til1.
 */
package com.belnevia.ChangeModel2.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnevia.ChangeModel2.R;
import com.belnevia.ChangeModel2.bean.BmobUploadInfo;
import com.belnevia.ChangeModel2.ui.ErrorMessage;
import com.belnevia.ChangeModel2.utils.BelneviaUtils;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.BmobObject;

@RunWith(RobolectricTestRunner.class)
public class BmobUploadModelCodeTest {
    private final Activity activity = Robolectric.buildActivity(ErrorMessage.class).setup().get();
    /**
     * Read again after each action; sizes are taken beforehand because rows saved by other tests
     * may remain.
     */
    private final Map<String, Map<String, Object>> uploads = BmobObject.table("BmobUploadInfo");

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static TextInputLayout field(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private static String text(AlertDialog dialog, int id) {
        return field(dialog, id).getEditText().getText().toString();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String message() {
        // Reads the message text of the latest dialog, where the outcome is shown.
        return ((TextView) latest().findViewById(android.R.id.message)).getText().toString();
    }

    private Map<String, Object> lastUpload() {
        // Treats the last value as the newest row, relying on the map iterating in insertion
        // order.
        return new ArrayList<>(uploads.values()).get(uploads.size() - 1);
    }

    /** Opens the upload dialog with preset info, checks the given option and types a description. */
    private AlertDialog upload(BmobUploadInfo preset, int option, String description) {
        BmobUploadModelCode.uploadModelCode(activity, preset);
        AlertDialog dialog = latest();
        ((RadioButton) dialog.findViewById(option)).setChecked(true);
        field(dialog, R.id.til2).getEditText().setText(description);
        return dialog;
    }

    @Test
    public void thisDeviceIsSubmittedWithItsDescription() {
        int before = uploads.size();
        // An empty preset with radioButton1 still yields Build.MODEL and Build.DEVICE, which shows
        // this option ignores the preset.
        click(upload(new BmobUploadInfo(), R.id.radioButton1, "我的手机"), AlertDialog.BUTTON_POSITIVE);
        assertEquals("提交成功,请等待审核", message());
        assertEquals(before + 1, uploads.size());
        Map<String, Object> row = lastUpload();
        assertEquals(Build.MODEL, row.get("model"));
        assertEquals(Build.DEVICE, row.get("device"));
        assertEquals(BelneviaUtils.getDeviceName(activity), row.get("uploader"));
        assertEquals("我的手机", row.get("description"));
    }

    @Test
    public void emptyPresetIsRefused() {
        int before = uploads.size();
        // Brand is empty, so the preset option refuses it and the table size stays the same.
        BmobUploadInfo preset = new BmobUploadInfo("u", "id", "", "M", "", "Ma", "P", "D");
        click(upload(preset, R.id.radioButton2, "描述"), AlertDialog.BUTTON_POSITIVE);
        assertEquals("各项预置不能为空", message());
        assertEquals(before, uploads.size());
    }

    @Test
    public void modelCodeOptionTakesTheClipboardCodeAndRefusesABadOne() {
        int before = uploads.size();
        // A code for M1 to D5 goes onto the clipboard before the dialog opens, so radioButton3 can
        // pick it up.
        BelneviaUtils.copyTextWithoutToast(activity, ModelCodeUtils.convertCode("M1", "B2", "M3", "P4", "D5"));
        BmobUploadModelCode.uploadModelCode(activity, new BmobUploadInfo());
        AlertDialog dialog = latest();
        ((RadioButton) dialog.findViewById(R.id.radioButton3)).setChecked(true);
        // Choosing the code option shows til1 and fills the description from the decoded model.
        assertEquals(View.VISIBLE, field(dialog, R.id.til1).getVisibility());
        assertEquals("型号:M1", text(dialog, R.id.til2));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(before + 1, uploads.size());
        assertEquals("D5", lastUpload().get("device"));
        assertEquals("型号:M1", lastUpload().get("description"));
        // After a successful submit, the clipboard is left empty.
        assertEquals("", BelneviaUtils.getClipboardContent(activity));

        // On the second pass the clipboard is already empty, so the code comes only from what is
        // typed into til1.
        dialog = upload(new BmobUploadInfo(), R.id.radioButton3, "");
        field(dialog, R.id.til1).getEditText().setText("乱码");
        // Undecodable text replaces the description with the error text as soon as it is typed.
        assertEquals("无效机型码", text(dialog, R.id.til2));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("无效机型码", message());
        // Still before + 1, so the bad code added no row.
        assertEquals(before + 1, uploads.size());
    }

    @Test
    public void updateShowsTheRowAndStoresTheEditsForReview() {
        BmobUploadInfo info = new BmobUploadInfo("u", "id", "旧描述", "M", "B", "Ma", "P", "D");
        List<String> saved = new ArrayList<>();
        // Saving first gives the info an object id; the callback records it so the updated row can
        // be looked up.
        info.save((objectId, e) -> saved.add(objectId));
        BmobUploadModelCode.updateModelCode(activity, info);
        AlertDialog dialog = latest();
        assertEquals("M", text(dialog, R.id.til1));
        assertEquals("旧描述", text(dialog, R.id.til6));
        field(dialog, R.id.til1).getEditText().setText("M2");
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("更新成功,请等待审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = uploads.get(saved.get(0));
        assertEquals("M2", row.get("model"));
        // An update stores enable false and replaces the uploader with this device's name.
        assertEquals(false, row.get("enable"));
        assertEquals(BelneviaUtils.getDeviceName(activity), row.get("uploader"));

        // An info that was never saved has no object id; the update fails and the toast carries
        // error code 101.
        BmobUploadModelCode.updateModelCode(activity, new BmobUploadInfo());
        click(latest(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("上传失败:101", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstOpenSavesThisDevicesUserInfo() {
        Map<String, Map<String, Object>> users = BmobObject.table("UserInfo");
        int before = users.size();
        AppOtherUtils.firstOpenUploadUserInfo(activity);
        assertEquals(before + 1, users.size());
        // The new row sits at index before, because it is the first row added after the count was
        // taken.
        Map<String, Object> row = new ArrayList<>(users.values()).get(before);
        assertEquals(BelneviaUtils.getDeviceName(activity), row.get("deviceName"));
        assertEquals(BelneviaUtils.getDeviceId(activity), row.get("deviceId"));
        assertTrue(row.containsKey("release"));
    }
}
