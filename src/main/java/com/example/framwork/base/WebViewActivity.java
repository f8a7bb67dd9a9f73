/*
 * Web page screen. Its hooks turn on the default title bar in the title colour, with a status bar
 * in the same colour. initViewsAndEvents then sets the title and back icon from the extras and
 * loads the url with JavaScript and DOM storage on. Back steps through the page history before
 * leaving the screen.
 */
package com.example.framwork.base;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.framwork.R;

/**
 * 网页: extras "title", "backRes" (R.drawable id, 0 = none) and "url".
 */
public class WebViewActivity extends QuickActivity {
    private String title;
    private int backRes;
    private String url;
    private WebView webView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fw_base_activity_web_view;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected int setActionBarBackground() {
        return R.color.fw_base_title_bg;
    }

    @Override
    protected boolean setStatusBarTrans() {
        return false;
    }

    @Override
    protected void getIntentData(Intent intent) {
        title = intent.getStringExtra("title");
        backRes = intent.getIntExtra("backRes", 0);
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initViewsAndEvents() {
        setActionBarTitle(title);
        if (backRes != 0) {
            // actionBar is not null here because isLoadDefaultTitleBar returns true, so
            // setContentView built it before this method runs.
            actionBar.setLeftRes(backRes);
        }
        webView = findViewById(R.id.fw_base_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Frees the WebView's native resources; this is skipped if the view was never found.
            webView.destroy();
        }
        super.onDestroy();
    }
}
