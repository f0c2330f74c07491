/*
 * Shows a dialog with a generated code image and a text field, and reports to OnVerification
 * whether the typed code matches. Tapping the image regenerates it and updates the stored expected
 * code.
 */
package com.belnevia.ChangeModel2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belnevia.ChangeModel2.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

public class VerificationCodeDialog {
    /**
     * Static, so it holds the code of the most recently generated image across all open dialogs.
     */
    private static String realCode;

    public interface OnVerification {
        void cancel();

        void correct();

        void error();
    }

    public static Dialog showSimpleVerificationDialog(Context context, OnVerification onVerification) {
        View view = View.inflate(context, R.layout.dialog_verification_code, null);
        TextInputLayout til = view.findViewById(R.id.til1);
        ImageView verificationCodeImage = view.findViewById(R.id.VerificationCodeImage);
        VerificationCode verificationCode = new VerificationCode();
        verificationCode.setLineNumber(0);
        verificationCodeImage.setImageBitmap(verificationCode.createBitmap());
        // getCode is read after each createBitmap call, pairing the stored code with the image
        // just shown.
        realCode = verificationCode.getCode();
        verificationCodeImage.setOnClickListener(v -> {
            verificationCodeImage.setImageBitmap(verificationCode.createBitmap());
            realCode = verificationCode.getCode();
        });
        return new MaterialAlertDialogBuilder(context)
                .setTitle("验证码识别")
                .setView(view)
                .setPositiveButton("确认", (dialog, which) -> {
                    // Input is lowercased, then compared exactly with realCode with no trimming;
                    // the dialog closes after either callback.
                    if (til.getEditText().getText().toString().toLowerCase().equals(realCode))
                        onVerification.correct();
                    else onVerification.error();
                })
                .setNeutralButton("取消", (dialog, which) -> onVerification.cancel())
                .show();
    }
}
