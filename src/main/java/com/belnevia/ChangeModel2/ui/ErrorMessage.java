/*
 * Shows the intent's "message" extra as selectable text inside a ScrollView, so long error text
 * can be scrolled and copied. The view is built in code, with no layout file. The tests also use
 * this activity as a plain host.
 */
package com.belnevia.ChangeModel2.ui;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 显示 intent 的 message 中的错误信息
 */
public class ErrorMessage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        textView.setTextIsSelectable(true);
        textView.setText(getIntent().getStringExtra("message"));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
