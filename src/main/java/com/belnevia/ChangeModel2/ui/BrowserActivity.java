/*
 * A full-screen WebView that loads the URL from the launching intent's data. Setting a plain
 * WebViewClient keeps link navigation inside this view instead of passing it to another app.
 */
package com.belnevia.ChangeModel2.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 内置浏览器: 显示 intent 的 data 所指的网页
 */
public class BrowserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getDataString());
    }
}
