/*
 * Builds the agreement sentence for the login screen, turning the two bracketed titles into links.
 * Each link opens its page from the service in the web view. Each span is placed by finding its
 * title in the sentence, and the TextView needs LinkMovementMethod for taps to reach the spans.
 */
package com.quatevex.master.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.framwork.base.BaseGoto;
import com.quatevex.master.R;
import com.quatevex.master.common.AppConfig;

/**
 * 登录页协议文字: the two titles open their pages in the web view.
 */
public class AgreementUtil {

    public static void setText(Context context, TextView textView) {
        String service = "《用户服务协议》";
        String privacy = "《隐私政策》";
        String text = "我已阅读并同意" + service + "和" + privacy;
        SpannableString span = new SpannableString(text);
        // indexOf finds where each title sits. The service title starts at 7, after the seven
        // characters of "我已阅读并同意", and with its brackets it spans 8 characters.
        int start = text.indexOf(service);
        span.setSpan(new LinkSpan(context, "用户服务协议", "/imgs/clumsy-imgs/fwxy.html"),
                start, start + service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = text.indexOf(privacy);
        span.setSpan(new LinkSpan(context, "隐私政策", "/imgs/clumsy-imgs/yssy.html"),
                start, start + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the link from flashing a background colour when pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private static class LinkSpan extends ClickableSpan {
        private final Context context;
        private final String title;
        private final String path;

        LinkSpan(Context context, String title, String path) {
            this.context = context;
            this.title = title;
            this.path = path;
        }

        @Override
        public void onClick(View widget) {
            // The address is read at click time: tests may point AppConfig elsewhere
            BaseGoto.toWebView(context, title, R.drawable.back_black, AppConfig.SERVICE_PATH + path);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links take the theme colour without an underline, so they stand out from the
            // sentence only by colour.
            ds.setColor(ContextCompat.getColor(context, R.color.theme));
            ds.setUnderlineText(false);
        }
    }
}
