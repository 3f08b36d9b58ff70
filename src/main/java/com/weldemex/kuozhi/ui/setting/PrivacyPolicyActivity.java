package com.weldemex.kuozhi.ui.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.Const;

/**
 * Shows the privacy policy in a web view.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(initWebviewUrl());
    }

    /**
     * The page to load: the "url" that the intent carries.
     */
    protected String initWebviewUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * The school's own privacy policy page.
     */
    protected String getCustomUrl() {
        return WeldemexApp.app.host + Const.HTML5_PRIVACY_POLICY;
    }
}
