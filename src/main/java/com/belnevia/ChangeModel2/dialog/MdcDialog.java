/*
 * Static helpers that build and immediately show Material alert dialogs for confirmation, one or
 * two text inputs, and search, reporting button presses through the three listener interfaces.
 * Each input variant inflates a layout, fills in the title, hints and initial text, then shows the
 * dialog and only afterwards attaches the positive-button handler. Pressing that button leaves the
 * dialog open, and the listener decides when to dismiss the AlertDialog it is handed. Neutral
 * buttons use the builder's own handler, so the dialog closes after their callback.
 */
package com.belnevia.ChangeModel2.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnevia.ChangeModel2.R;
import com.belnevia.ChangeModel2.utils.BelneviaUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Android Material Design 风格的对话框封装
 */
public class MdcDialog {

    public interface OnInputDialog2ButtonListener {
        void cancel();

        /**
         * Receives the dialog so the caller can dismiss it once the two values are accepted; the
         * values are the two fields' raw text, in layout order.
         */
        void confirm(AlertDialog alertDialog, String pkg, String content);
    }

    public interface OnConfirmDialogButtonListener {
        void cancel();

        void confirm();
    }

    public interface OnInputDialogButtonListener {
        void cancel();

        /**
         * Typed as DialogInterface because the clipboard path passes the builder's callback dialog
         * rather than the AlertDialog.
         */
        void confirm(DialogInterface alertDialog, String content);
    }

    /**
     * Unlike the single-input variants, both initial texts are set even when empty.
     */
    public static AlertDialog showInputDialog2(Context context, String title, String text1, String text2, String hint1, String hint2, final OnInputDialog2ButtonListener listener) {
        View view = View.inflate(context, R.layout.dialog_input_2, null);
        TextView titleView = view.findViewById(R.id.titleView);
        TextInputLayout til1 = view.findViewById(R.id.til1);
        til1.setHint(hint1);
        til1.getEditText().setText(text1);
        TextInputLayout til2 = view.findViewById(R.id.til2);
        til2.setHint(hint2);
        til2.getEditText().setText(text2);
        titleView.setText(title);
        final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setView(view)
                .setNeutralButton("取消", (dialog1, which) -> listener.cancel())
                .setPositiveButton("确认", null)
                .show();
        // getButton only returns the button once show() has run, so this must follow it. A
        // listener set directly on the button bypasses the automatic dismiss, letting confirm keep
        // the dialog open, for example to reject invalid input.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.confirm(dialog, til1.getEditText().getText().toString(), til2.getEditText().getText().toString()));
        return dialog;
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String contentStr, final OnConfirmDialogButtonListener listener) {
        // A plain message dialog with builder handlers on both buttons, so the dialog closes after
        // confirm or cancel runs.
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(contentStr)
                .setPositiveButton("确认", (dialog, which) -> listener.confirm())
                .setNeutralButton("取消", (dialog, which) -> listener.cancel())
                .show();
    }

    public static AlertDialog showInputDialog(Context context, String title, String contentStr, String hint, final OnInputDialogButtonListener listener) {
        View view = View.inflate(context, R.layout.dialog_input, null);
        TextView titleView = view.findViewById(R.id.titleView);
        TextInputLayout til1 = view.findViewById(R.id.til1);
        til1.setHint(hint);
        // contentStr must not be null, since isEmpty is called on it; an empty string leaves the
        // field blank so the hint shows.
        if (!contentStr.isEmpty()) til1.getEditText().setText(contentStr);
        titleView.setText(title);
        final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setView(view)
                .setNeutralButton("取消", (dialog1, which) -> listener.cancel())
                .setPositiveButton("确认", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.confirm(dialog, til1.getEditText().getText().toString()));
        return dialog;
    }

    public static AlertDialog showInputDialogAndPaste(Context context, String title, String contentStr, String hint, final OnInputDialogButtonListener listener) {
        View view = View.inflate(context, R.layout.dialog_input, null);
        TextView titleView = view.findViewById(R.id.titleView);
        TextInputLayout til1 = view.findViewById(R.id.til1);
        til1.setHint(hint);
        if (!contentStr.isEmpty()) til1.getEditText().setText(contentStr);
        titleView.setText(title);
        // The neutral button here never calls cancel. It passes the current clipboard content
        // straight to confirm, ignoring the typed text, and the dialog then closes on its own.
        final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setView(view)
                .setNeutralButton("剪切板导入", (dialog1, which) -> listener.confirm(dialog1,
                        BelneviaUtils.getClipboardContent(context)))
                .setPositiveButton("确认", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.confirm(dialog, til1.getEditText().getText().toString()));
        return dialog;
    }

    /**
     * Same flow as showInputDialog, but with the search layout and a positive button labelled for
     * search.
     */
    public static AlertDialog showSearchDialog(Context context, String title, String contentStr, String hint, final OnInputDialogButtonListener listener) {
        View view = View.inflate(context, R.layout.dialog_search, null);
        TextView titleView = view.findViewById(R.id.titleView);
        TextInputLayout til1 = view.findViewById(R.id.til1);
        til1.setHint(hint);
        if (!contentStr.isEmpty()) til1.getEditText().setText(contentStr);
        titleView.setText(title);
        final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setView(view)
                .setNeutralButton("取消", (dialog1, which) -> listener.cancel())
                .setPositiveButton("搜索", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.confirm(dialog, til1.getEditText().getText().toString()));
        return dialog;
    }
}
