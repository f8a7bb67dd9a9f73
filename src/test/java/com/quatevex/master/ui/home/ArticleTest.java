/*
 * Drives the article screen against the test backend, from loading and rendering an article
 * through its image preview, collect toggle, report popup and feedback hand-off, and checks that a
 * VIP-only article shows the membership dialog. Each test logs in first, opens the activity with
 * an intent carrying the article id, then polls with waitFor until asynchronous backend answers
 * reach the views.
 */
package com.quatevex.master.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevex.master.AppTestSupport;
import com.quatevex.master.R;
import com.quatevex.master.util.ImageJavascriptInterface;
import com.quatevex.master.ui.mine.OpenVipActivity;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends AppTestSupport {

    /**
     * Only the id extra selects which backend article loads; the other extras are fixed filler
     * values.
     */
    private ArticleActivity article(String id) {
        return open(ArticleActivity.class, new Intent().putExtra("id", id).putExtra("title", "t").putExtra("name", "n").putExtra("time", "0"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void freeArticleLoadsCollectsReportsAndCorrects() {
        login("13900030001");
        List<String> collected = server.state().users.get("13900030001").collected;
        ArticleActivity a = article("101");
        View root = a.getWindow().getDecorView();
        // The title arrives asynchronously, so the test polls until it matches the stored article
        // before reading any other view.
        waitFor(() -> text(root, R.id.tv_title).equals("小微企业税收优惠政策解读"));
        assertEquals("李明", text(root, R.id.tv_author));
        WebView wv = (WebView) a.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(wv);
        String html = web.getLastLoadDataWithBaseURL().data;
        // The greedy leading .* makes the regex capture the last src attribute value in the stored
        // content, which is the image URL expected in the page.
        String pic = server.state().articles.stream().filter(x -> x.id.equals("101")).findFirst().get().articleContent
                .replaceAll("(?s).*src=\"([^\"]+)\".*", "$1");
        assertTrue(html.contains("300万元") && html.contains("<img src=\"" + pic + "\""));
        // Calling onPageFinished by hand triggers the script injection that routes image taps to
        // the click bridge, which the next assertion looks for.
        wv.getWebViewClient().onPageFinished(wv, null);
        assertTrue(web.getLastLoadedUrl().contains("click.openImage("));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_bottom).getVisibility());

        ((ImageJavascriptInterface) web.getJavascriptInterface("click")).openImage(pic, 0);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(pic, preview.<IThumbViewInfo>getParcelableArrayListExtra("imagePaths").get(0).getUrl());

        assertEquals("收藏", text(root, R.id.tv_coll));
        // The label flips at once on click, while the backend's collected list changes only after
        // the request completes, hence the waitFor after each assertion.
        a.findViewById(R.id.layout_coll).performClick();
        assertEquals("已收藏", text(root, R.id.tv_coll));
        waitFor(() -> collected.contains("101"));
        a.findViewById(R.id.layout_coll).performClick();
        assertEquals("收藏", text(root, R.id.tv_coll));
        waitFor(collected::isEmpty);

        a.findViewById(R.id.fw_base_title_right_img).performClick();
        // The title's right icon opens a popup whose image item starts the report screen with the
        // article's title and category.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.image).performClick();
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportFeedbackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("小微企业税收优惠政策解读|1|税收政策", report.getStringExtra("title") + "|"
                + report.getStringExtra("classifyId") + "|" + report.getStringExtra("classifyName"));

        a.findViewById(R.id.layout_feedback).performClick();
        ReleaseQuizActivity quiz = open(ReleaseQuizActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("小微企业税收优惠政策解读", ((EditText) quiz.findViewById(R.id.ed_title)).getText().toString());
        // Opened from an article, the quiz screen carries the title over and hides its type
        // chooser.
        assertEquals(View.GONE, quiz.findViewById(R.id.layout_type).getVisibility());
    }

    @Test
    public void vipArticleAsksForMembership() {
        login("13900030002");
        ArticleActivity a = article("102");
        // vipDialog is read straight off the activity and stays null until the article answer
        // arrives, so both conditions are polled.
        waitFor(() -> a.vipDialog != null && a.vipDialog.isShowing());
        a.vipDialog.findViewById(R.id.fw_base_vip_open).performClick();
        assertEquals(OpenVipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
