/*
 * View helpers: inflate a layout with no parent, and read or write the text of a TextInputLayout
 * through the EditText that getEditText returns. Each TextInputLayout passed must contain an
 * EditText.
 */
package com.belnevia.ChangeModel2.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public class ViewUtils {

    public static View inflateLayout(Context context, int layoutId) {
        // With no root, the layout params on the XML root are not applied until the view is added
        // to a parent.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public static void setTextInputLayoutText(TextInputLayout textInputLayout, String text) {
        textInputLayout.getEditText().setText(text);
    }

    public static String getTextInputLayoutText(TextInputLayout textInputLayout) {
        return textInputLayout.getEditText().getText().toString();
    }
}
