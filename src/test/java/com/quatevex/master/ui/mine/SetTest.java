/*
 * Checks the settings screen in two parts. First, a 2048-byte cache file shows as 2.0KB, and
 * confirming the clear dialog empties the cache, shows 0.0KB and a success toast. Second, each of
 * the three legal entries starts WebViewActivity with its page url on the server. Each page is
 * fetched over HTTP, and the last one is checked as loaded in the web view.
 */
package com.quatevex.master.ui.mine;

import static com.quatevex.master.ui.mine.MineTest.click;
import static com.quatevex.master.ui.mine.MineTest.started;
import static com.quatevex.master.ui.mine.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.example.framwork.base.WebViewActivity;
import com.quatevex.master.AppTestSupport;
import com.quatevex.master.R;
import com.quatevex.master.common.AppConfig;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetTest extends AppTestSupport {

    @Test
    public void clearsCacheAndOpensLegalPages() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // 2048 / 1024 = 2.0, so the label reads 2.0KB when the cache holds nothing else.
        Files.write(new File(cache, "c.bin").toPath(), new byte[2048]);
        SetActivity s = open(SetActivity.class, null);
        View clear = s.findViewById(R.id.my_clear);
        assertEquals("2.0KB", text(clear, R.id.fw_widget_right));
        click(clear);
        // Clearing asks first; the right button of the latest dialog confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fw_base_dialog_right));
        assertEquals(0, cache.list().length);
        assertEquals("0.0KB", text(clear, R.id.fw_widget_right));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        click(s.findViewById(R.id.set_legal_document));
        LegalDocumentActivity l = open(LegalDocumentActivity.class, started());
        int[] ids = {R.id.payment_authorization, R.id.privacy_policy, R.id.service_agreement};
        // Same order as ids, so ids[i] must open pages[i].
        String[] pages = {"hkxy", "yssy", "fwxy"};
        Intent w = null;
        for (int i = 0; i < ids.length; i++) {
            click(l.findViewById(ids[i]));
            w = started();
            assertEquals(WebViewActivity.class.getName(), w.getComponent().getClassName());
            String url = w.getStringExtra("url");
            assertEquals(AppConfig.SERVICE_PATH + "/imgs/clumsy-imgs/" + pages[i] + ".html", url);
            // A real HTTP read: the server answers /imgs/ paths from files under its imgs folder,
            // so each page file must exist there and contain an html tag.
            assertTrue(new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains("<html"));
        }
        // After the loop, w holds the intent of the last page, the service agreement.
        WebViewActivity v = open(WebViewActivity.class, w);
        assertEquals(w.getStringExtra("url"), shadowOf((WebView) v.findViewById(R.id.fw_base_web_view)).getLastLoadedUrl());
    }
}
