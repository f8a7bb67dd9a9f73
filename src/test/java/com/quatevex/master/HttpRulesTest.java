/*
 * Robolectric tests of how presenters handle answers from the test backend. They cover article
 * access by login and membership, parsing of list, raw and upload answers, and the global response
 * filter's ability to stop handling. ask fires ArticlePresneter.getArticle and returns a one-slot
 * array that either callback fills: an ArticleInfo on success or the error message on failure.
 * article waits on that slot through AppTestSupport.waitFor.
 */
package com.quatevex.master;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.FilterExecuteLinstener;
import com.quatevex.master.common.AppConfig;
import com.quatevex.master.listener.FilterExecuteListener;
import com.quatevex.master.model.ArticleInfo;
import com.quatevex.master.model.ReportTypeInfo;
import com.quatevex.master.ui.home.presenter.ArticlePresneter;
import com.quatevex.master.ui.mine.model.VipInfo;
import com.quatevex.master.ui.mine.presenter.ReportTypePresneter;
import com.quatevex.master.ui.mine.presenter.UploadPresenter;
import com.quatevex.master.ui.mine.presenter.VipPresenter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest extends AppTestSupport {

    private static Object[] ask(String id) {
        // A one-element array lets the anonymous callbacks store the result. It stays null until
        // the main looper delivers an answer.
        Object[] r = new Object[1];
        new ArticlePresneter(RuntimeEnvironment.getApplication(), new ArticlePresneter.IArticleDescView() {
            public void articleDesc(ArticleInfo info) {
                r[0] = info;
            }

            public void articleError(String error) {
                r[0] = error;
            }
        }).getArticle(id);
        return r;
    }

    private static Object article(String id) {
        Object[] r = ask(id);
        waitFor(() -> r[0] != null);
        return r[0];
    }

    @Test
    public void refusesWithoutTokenOrMembership() {
        // Without a login, article 101 is refused with the login prompt. After login, 101 opens
        // and 102 is refused with a message containing 过期. After the membership grant, 102 opens,
        // while the refusal for 103 mentions 专家.
        assertEquals("请先登录", article("101"));
        String p = "13900010104";
        login(p);
        assertEquals("101", ((ArticleInfo) article("101")).id);
        assertTrue(((String) article("102")).contains("过期"));
        server.grantVip(p, 0, 30);
        assertEquals("102", ((ArticleInfo) article("102")).id);
        assertTrue(((String) article("103")).contains("专家"));
    }

    @Test
    public void parsesListRawAndUploadAnswers() throws Exception {
        login("13900010105");
        Context app = RuntimeEnvironment.getApplication();
        Object[] r = new Object[4];
        // All four requests are started before any waiting. Each callback fills its own slot, and
        // the single waitFor below returns only when all four are set.
        new VipPresenter(app, (VipPresenter.IGetVipDescView) (l, vip) -> r[0] = l).getVipConfig(true);
        new ReportTypePresneter(app, new ReportTypePresneter.ReportTypeView() {
            public void reportTypeDesc(List<ReportTypeInfo> list) {
                r[1] = list;
            }

            public void reportTypeError(String e) {
            }
        }).getReportType();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        File f = new File(app.getCacheDir(), "a.png");
        // The bytes include a 0 and a 255, so the byte-for-byte check against the server's stored
        // upload would catch any change made by re-encoding.
        byte[] bytes = {1, 2, 0, (byte) 255};
        Files.write(f.toPath(), bytes);
        new UploadPresenter(a, new UploadPresenter.IUploadFileView() {
            public void uploadSuccess(String url) {
                r[2] = url;
            }

            public void uploadFailed() {
            }
        }).uploadFile(f.getPath(), false);
        new UploadPresenter(a, (UploadPresenter.IUploadImagesView) l -> r[3] = l)
                .uploadFile(Arrays.asList(f.getPath(), f.getPath()));
        waitFor(() -> r[0] != null && r[1] != null && r[2] != null && r[3] != null);

        assertEquals("专家会员", ((List<VipInfo>) r[0]).get(1).vipName);
        assertEquals("内容有误", ((List<ReportTypeInfo>) r[1]).get(0).question);
        assertEquals(3, ((List<?>) r[1]).size());
        // The single-file answer is a relative "upload/<name>" path, and the name is the key of
        // the stored bytes in the server state.
        String name = ((String) r[2]).substring("upload/".length());
        assertArrayEquals(bytes, server.state().uploads.get(name));
        List<String> urls = (List<String>) r[3];
        assertEquals(2, urls.size());
        // The multi-file answer holds one full URL per file, each starting with
        // SERVICE_IMAGE_PATH.
        assertTrue(urls.get(1).startsWith(AppConfig.SERVICE_IMAGE_PATH + "upload/"));
    }

    @Test
    public void filterReturningTrueStopsHandling() {
        int[] asked = new int[1];
        // Installs a filter that records each code and claims any answer whose message is the
        // login prompt. logoutOfDate reports 403 as expired. The test expects neither answer to
        // reach the presenter's callbacks: the 401 login refusal is stopped by filterOperation and
        // the 403 refusal through logoutOfDate.
        BasePresenter.init(AppConfig.SERVICE_PATH, new FilterExecuteLinstener() {
            public boolean logoutOfDate(BaseResponseBean bean, int code) {
                return code == 403;
            }

            public boolean filterOperation(Context c, BaseResponseBean bean, boolean cache, int code) {
                asked[0] = code;
                return "请先登录".equals(bean.getMessage());
            }
        });
        try {
            Object[] r = ask("101");
            waitFor(() -> asked[0] == 401);
            login("13900010106");
            Object[] vip = ask("102");
            waitFor(() -> asked[0] == 403);
            // These checks run only after both codes were seen, and waitFor idles the looper once
            // more before returning, so a callback that was going to run would already have filled
            // the slot.
            assertNull(r[0]);
            assertNull(vip[0]);
        } finally {
            // Restores the app's normal filter so later tests in the same process get the usual
            // handling even if an assertion failed.
            BasePresenter.init(AppConfig.SERVICE_PATH, new FilterExecuteListener());
        }
    }
}
