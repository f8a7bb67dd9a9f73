/*
 * Renders an HTML string in a WebView and wires it up so images open through a native handler and
 * videos can go full screen. The constructor stores the views and immediately runs webInit, which
 * installs a full-screen chrome client, a JavaScript bridge named "click" and a page client, then
 * loads the HTML. When the page finishes, a script binds every img tag to click.openImage and the
 * about and bottom layouts are shown. The chrome client swaps the WebView for the video's custom
 * view inside the FrameLayout and back, changing orientation, status-bar colour and the visibility
 * of surrounding bars.
 */
package com.quatevex.master.ui.home;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.framwork.base.QuickActivity;
import com.example.framwork.utils.StatusBarUtil;
import com.quatevex.master.R;
import com.quatevex.master.util.ImageJavascriptInterface;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewHelp {
    private QuickActivity mActivity;

    private WebView mWebView;

    private FrameLayout mFrameLayout;

    private LinearLayout layoutAbout;

    private LinearLayout layoutBottom;

    private String data;

    /**
     * Builds and loads the page right away, so every view passed in must be non-null and attached.
     */
    public WebViewHelp(QuickActivity activity, WebView webView, FrameLayout frameLayout, LinearLayout layoutAbout,LinearLayout layoutBottom, String data){
        mActivity = activity;
        mWebView = webView;
        mFrameLayout = frameLayout;
        this.layoutAbout = layoutAbout;
        this.layoutBottom = layoutBottom;
        this.data = data;
        webInit();
    }

    public void webInit(){

        mWebView.setWebChromeClient(new InsideWebChromeClient());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The bridge must be registered before the page loads for the onclick script to find
        // "click". Its image list comes from scanning the same HTML, and is null when the HTML has
        // no matching img tag.
        mWebView.addJavascriptInterface(new ImageJavascriptInterface(mActivity,returnImageUrlsFromHtml(data)), "click");

        // Set before loadDataWithBaseURL so onPageFinished fires for this load.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 给页面中的图片绑定点击事件，点击时交给 click.openImage 处理
                mWebView.loadUrl("javascript:(function(){" +
                        "var imgs=document.getElementsByTagName(\"img\");" +
                        "for(var i=0;i<imgs.length;i++){" +
                        "imgs[i].pos = i;" +
                        "imgs[i].onclick=function(){" +
                        "click.openImage(this.src,this.pos);" +
                        "}" +
                        "}" +
                        "})()");

                //页面加载完成才显示下方布局
                layoutAbout.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);

            }
        });
        // A null base URL means the HTML loads without a base URL for resolving relative paths.
        mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

    }

    /**
     * Holds at most one full-screen view at a time in mCustomView, which is null whenever none is
     * shown.
     */
    private class InsideWebChromeClient extends WebChromeClient {

        private View mCustomView;

        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second show request while one is active is declined at once through its own
            // callback, leaving the first view in place.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mCustomView = view;
            mFrameLayout.addView(mCustomView);

            mCustomViewCallback = callback;

            mWebView.setVisibility(View.GONE);

            mActivity.getActionBars().setVisibility(View.GONE);

            layoutBottom.setVisibility(View.GONE);

            StatusBarUtil.setColor(mActivity,mActivity.getResources().getColor(R.color.black),255);

        }

        @Override
        public void onHideCustomView() {

            // The WebView, action bar and bottom bar are restored before the null check, so a hide
            // call with no active view still resets them.
            StatusBarUtil.setColor(mActivity,mActivity.getResources().getColor(R.color.colorPrimary),255);

            mWebView.setVisibility(View.VISIBLE);

            mActivity.getActionBars().setVisibility(View.VISIBLE);

            layoutBottom.setVisibility(View.VISIBLE);

            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mFrameLayout.removeView(mCustomView);
            // Tells the WebView the custom view is gone; clearing mCustomView afterwards lets the
            // next show request through.
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();

        }


    }



    /**
     * Collects the src values of img tags in document order, or returns null rather than an empty
     * list when there are none.
     */
    public static ArrayList<String> returnImageUrlsFromHtml(String htmlCode) {
        ArrayList<String> imageSrcList = new ArrayList<String>();
        Pattern p = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlCode);
        while (m.find()) {
            // Group 1 is the opening quote. With a quote, group 2 ends at the closing quote, so
            // src="a.png" gives a.png. Without one, group 2 can run on into later attributes, as
            // in a.png alt=x, so only the text before the first whitespace is kept.
            String group = m.group(1);
            if (group != null && group.trim().length() != 0) {
                group = m.group(2);
            } else {
                group = m.group(2).split("\\s+")[0];
            }
            // Drops "amp;" so escaped ampersands become plain ones, e.g. src="a.png?x=1&amp;y=2"
            // gives "a.png?x=1&y=2".
            imageSrcList.add(group.replace("amp;", ""));
        }
        if (imageSrcList.size() == 0) {
            return null;
        }
        Log.i("TAG", "returnImageUrlsFromHtml: " + imageSrcList.size());
        return imageSrcList;
    }


}
