/*
 * Robolectric tests for the app's dialogs, run with an ErrorMessage activity as host. One Recorder
 * implements every listener interface and writes what each callback received into the shared event
 * field, so each assertion checks the latest callback. click presses a dialog button and then
 * drains the main looper so any posted work finishes before the assertion. type writes into a
 * TextInputLayout by id. The tests cover the input, two-field, search, paste and confirm dialogs,
 * the tip dialog, and the captcha dialog.
 */
package com.belnevia.ChangeModel2.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnevia.ChangeModel2.R;
import com.belnevia.ChangeModel2.ui.ErrorMessage;
import com.belnevia.ChangeModel2.utils.BelneviaUtils;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private final Activity activity = Robolectric.buildActivity(ErrorMessage.class).setup().get();
    /**
     * Overwritten by every callback; each test reads it right after a click.
     */
    private String event;

    /** Records the last thing a dialog handed over. */
    private class Recorder implements MdcDialog.OnInputDialogButtonListener, MdcDialog.OnInputDialog2ButtonListener,
            MdcDialog.OnConfirmDialogButtonListener, VerificationCodeDialog.OnVerification {
        public void cancel() { event = "cancel"; }
        public void confirm() { event = "confirm"; }
        public void confirm(DialogInterface dialog, String content) { event = content; }
        /**
         * Two-field dialogs report both values joined as "first|second".
         */
        public void confirm(AlertDialog dialog, String pkg, String content) { event = pkg + "|" + content; }
        public void correct() { event = "correct"; }
        public void error() { event = "error"; }
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the click posted, so the listener has fired before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(AlertDialog dialog, int id, String text) {
        ((TextInputLayout) dialog.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void inputDialogsHandOverWhatIsTyped() {
        AlertDialog dialog = MdcDialog.showInputDialog(activity, "标题", "旧", "提示", new Recorder());
        assertEquals("标题", ((TextView) dialog.findViewById(R.id.titleView)).getText().toString());
        type(dialog, R.id.til1, "新");
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("新", event);
        // The same dialog is reused; the neutral button reports cancel.
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertEquals("cancel", event);

        dialog = MdcDialog.showInputDialog2(activity, "标题", "a", "b", "提示1", "提示2", new Recorder());
        type(dialog, R.id.til2, "c");
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // The first field keeps its preset "a" and the second holds the typed "c", which gives
        // "a|c".
        assertEquals("a|c", event);

        dialog = MdcDialog.showSearchDialog(activity, "搜索", "", "型号", new Recorder());
        type(dialog, R.id.til1, "小米");
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("小米", event);

        // The clipboard is set first, so the paste dialog's neutral button hands that content
        // straight to confirm.
        BelneviaUtils.copyTextWithoutToast(activity, "剪切板的机型码");
        click(MdcDialog.showInputDialogAndPaste(activity, "导入", "", "机型码", new Recorder()), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("剪切板的机型码", event);

        click(MdcDialog.showConfirmDialog(activity, "确认", "内容", new Recorder()), AlertDialog.BUTTON_POSITIVE);
        assertEquals("confirm", event);
    }

    @Test
    public void tipDialogShowsTheTipAndHides() {
        TipAlertDialog.init(activity);
        TipAlertDialog tip = TipAlertDialog.getInstance(activity);
        tip.showTipLayout("加载中");
        assertTrue(tip.getTipDialog().isShowing());
        assertEquals("加载中", ((TextView) tip.getTipDialog().findViewById(R.id.textView)).getText().toString());
        tip.hideTipLayout();
        assertFalse(tip.getTipDialog().isShowing());
        // Torn down after use so the next test does not see a tip dialog left from this one.
        TipAlertDialog.destroyTipLayout();
    }

    @Test
    public void verificationAcceptsTheCodeInUpperCaseAndRejectsAWrongOne() throws Exception {
        VerificationCodeDialog.showSimpleVerificationDialog(activity, new Recorder());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected answer is read from the static field realCode by reflection, because the
        // image can't be read back. Typing it upper-cased checks that matching ignores case.
        Field realCode = VerificationCodeDialog.class.getDeclaredField("realCode");
        realCode.setAccessible(true);
        type(dialog, R.id.til1, ((String) realCode.get(null)).toUpperCase());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("correct", event);

        VerificationCodeDialog.showSimpleVerificationDialog(activity, new Recorder());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Text that is not the current code must produce error.
        type(dialog, R.id.til1, "wrong!");
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("error", event);
    }
}
