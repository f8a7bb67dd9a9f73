/*
 * Drives the article list screens end to end against the test backend: the home screen with its
 * category drawer, search, the collection list with its edit mode, and the shared paging helper.
 * The helpers read rows straight from the RecyclerView adapter, fetch a bound row or one of its
 * children, and read a user's collected ids from the server state. until wraps waitFor and moves
 * the looper clock forward 50 ms on each pass so the refresh layout's animations finish. It
 * returns only when the layout is idle and the condition holds.
 */
package com.quatevex.master.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.example.framwork.widget.LoadDataLayout;
import com.quatevex.master.AppTestSupport;
import com.quatevex.master.R;
import com.quatevex.master.common.BaseRequestInfo;
import com.quatevex.master.model.ArticleInfo;
import com.quatevex.master.ui.adapter.ArticleAdapter;
import com.quatevex.master.ui.adapter.DrawerAdapter;
import com.quatevex.master.ui.home.CollectActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends AppTestSupport {

    private static final String ARTICLE = "com.quatevex.master.ui.home.ArticleActivity";

    // also runs the refresh layout's animations
    private static void until(SmartRefreshLayout r, BooleanSupplier done) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Requiring RefreshState.None stops a check from passing while a refresh or load-more
            // is still running and could still change the rows.
            return r.getState() == RefreshState.None && done.getAsBoolean();
        });
    }

    private static List<ArticleInfo> rows(View rv) {
        return ((BaseQuickAdapter) ((RecyclerView) rv).getAdapter()).getData();
    }

    private static View row(View rv, int pos, int child) {
        // This works only for positions the RecyclerView has laid out. A child value of 0 stands
        // for the row view itself.
        View v = ((RecyclerView) rv).findViewHolderForAdapterPosition(pos).itemView;
        return child == 0 ? v : v.findViewById(child);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static List<String> collected(String phone) {
        // Returns the server's live list, which the collection test also changes directly.
        return server.state().users.get(phone).collected;
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void home() {
        String phone = "13900020001";
        login(phone);
        MainActivity a = open(MainActivity.class, new Intent());
        View rv = a.findViewById(R.id.rv_content), types = a.findViewById(R.id.rv_type);
        SmartRefreshLayout r = a.findViewById(R.id.refresh_layout);
        // The home screen loads one page of 10 articles and 5 drawer entries: a leading "全部" entry
        // followed by the server's categories. Drawer position 4 therefore shows server category
        // index 3.
        until(r, () -> rows(rv).size() == 10 && rows(types).size() == 5);
        DrawerAdapter d = (DrawerAdapter) ((RecyclerView) types).getAdapter();
        assertEquals("全部", d.getItem(0).name);
        assertEquals(server.state().classifies.get(3).name, text(row(types, 4, R.id.tv_title)));
        ArticleInfo first = rows(rv).get(0);
        assertEquals(server.state().articles.get(0).title, text(row(rv, 0, R.id.tv_title)));
        // The first autoLoadMore starts a load, but the row count stays at 10 afterwards, and the
        // next call returns false: the list has reached its end.
        assertTrue(r.autoLoadMore());
        until(r, () -> true);
        assertEquals(10, rows(rv).size());
        assertFalse(r.autoLoadMore());

        // Tapping the collect area toggles collection on the server. The first tap adds the
        // article and the label switches to 取消收藏; the second tap removes it. Both taps are
        // confirmed in the server state.
        row(rv, 0, R.id.layout_coll).performClick();
        until(r, () -> collected(phone).contains(first.id));
        assertEquals("取消收藏", text(row(rv, 0, R.id.tv_coll)));
        row(rv, 0, R.id.layout_coll).performClick();
        until(r, () -> collected(phone).isEmpty());

        // Opening row 0 passes the article's id and title as extras. After the later tap on row 1,
        // the test expects row 0's isRead to be 1 and row 1's to stay 0.
        row(rv, 0, 0).performClick();
        Intent i = next(a);
        assertEquals(ARTICLE, i.getComponent().getClassName());
        assertEquals(first.id, i.getStringExtra("id"));
        assertEquals(first.title, i.getStringExtra("title"));
        row(rv, 1, 0).performClick();
        assertEquals(1, first.isRead);
        assertEquals(0, rows(rv).get(1).isRead);

        // Choosing drawer entry 2 moves curPos and reloads the list with only that category's
        // articles, two of them in the server data.
        row(types, 2, 0).performClick();
        assertEquals(2, d.curPos);
        String id = d.getItem(2).id;
        until(r, () -> rows(rv).size() == 2);
        for (ArticleInfo info : rows(rv)) {
            assertEquals(id, info.classificationId);
        }

        // The two arrays pair each menu view with the activity it should start, in the same order.
        int[] ids = {R.id.tv_search, R.id.tv_collect, R.id.tv_mine, R.id.tv_feedback, R.id.tv_mydata, R.id.tv_quiz};
        String[] to = {"SearchActivity", "home.CollectActivity", "mine.MineActivity", "home.FeedBackActivity",
                "mine.MyDataActivity", "home.ReleaseQuizActivity"};
        // Drains the intent still queued from the row 1 tap, so each check in the loop reads the
        // intent from its own click.
        next(a);
        for (int k = 0; k < ids.length; k++) {
            a.findViewById(ids[k]).performClick();
            i = next(a);
            assertEquals("com.quatevex.master.ui." + to[k], i.getComponent().getClassName());
        }
        assertNull(i.getStringExtra("title"));
    }

    @Test
    public void eliteMemberReadsAllButExpertArticles() {
        login("13900020002");
        server.grantVip("13900020002", 0, 30);
        MainActivity a = open(MainActivity.class, new Intent());
        View rv = a.findViewById(R.id.rv_content);
        until(a.findViewById(R.id.refresh_layout), () -> rows(rv).size() == 10
                && rows(a.findViewById(R.id.rv_type)).size() == 5);
        List<Integer> read = new ArrayList<>();
        for (int p = 0; p < 3; p++) {
            row(rv, p, 0).performClick();
            // Each opened row is recorded as isVip*10 + isRead. With the granted membership, rows
            // of level 1 and 0 become read (11 and 1), while the level-2 row stays unread (20).
            read.add(rows(rv).get(p).isVip * 10 + rows(rv).get(p).isRead);
        }
        assertEquals(List.of(11, 1, 20), read);
    }

    @Test
    public void search() {
        String phone = "13900020003";
        login(phone);
        SearchActivity a = open(SearchActivity.class, new Intent());
        View rv = a.findViewById(R.id.rv_content);
        SmartRefreshLayout r = (SmartRefreshLayout) a.findViewById(R.id.refresh_layout);
        until(r, () -> rows(rv).size() == 10);
        EditText ed = (EditText) a.findViewById(R.id.ed_search);
        // The search action runs a new query, and n is the number of server articles whose title
        // contains the character.
        ed.setText("税");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        long n = server.state().articles.stream().filter(x -> x.title.contains("税")).count();
        until(r, () -> rows(rv).size() == n);
        ArticleInfo first = rows(rv).get(0);
        for (ArticleInfo info : rows(rv)) {
            assertTrue(info.title.contains("税"));
        }
        // The title is a Spanned with exactly one ForegroundColorSpan. It covers just the
        // one-character match, at its first occurrence in the title.
        Spanned t = (Spanned) ((TextView) row(rv, 0, R.id.tv_title)).getText();
        ForegroundColorSpan[] s = t.getSpans(0, t.length(), ForegroundColorSpan.class);
        assertEquals(1, s.length);
        assertEquals(first.title.indexOf("税"), t.getSpanStart(s[0]));
        assertEquals(t.getSpanStart(s[0]) + 1, t.getSpanEnd(s[0]));

        row(rv, 0, R.id.layout_coll).performClick();
        until(r, () -> collected(phone).contains(first.id));
        row(rv, 0, 0).performClick();
        Intent i = next(a);
        assertEquals(ARTICLE, i.getComponent().getClassName());
        assertEquals(first.id, i.getStringExtra("id"));
        // Clearing empties the field. The looper is idled so work posted by the clear runs before
        // cancel finishes the screen.
        a.findViewById(R.id.img_clear).performClick();
        assertEquals("", ed.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void collections() {
        String phone = "13900020004";
        login(phone);
        CollectActivity a = open(CollectActivity.class, new Intent());
        View rv = a.findViewById(R.id.rv_content), empty = a.findViewById(R.id.fw_widget_empty);
        SmartRefreshLayout r = (SmartRefreshLayout) a.findViewById(R.id.refresh_layout);
        // A new user has no collections, so the empty layout shows with the 暂无收藏 text.
        until(r, empty::isShown);
        assertEquals("暂无收藏", text(a.findViewById(R.id.fw_widget_empty_text)));

        // Writes the ids straight into the server state without going through the app, then
        // refreshes. The list returns in that order, with 105 first.
        collected(phone).addAll(List.of("105", "104", "103", "102", "101"));
        r.autoRefresh();
        until(r, () -> rows(rv).size() == 5);
        assertFalse(empty.isShown());
        assertEquals("105", rows(rv).get(0).id);
        // Un-collecting removes the row from the adapter immediately, before any waiting; the
        // server update is awaited afterwards.
        row(rv, 0, R.id.layout_coll).performClick();
        assertEquals(4, rows(rv).size());
        until(r, () -> collected(phone).size() == 4);
        assertFalse(collected(phone).contains("105"));

        TextView right = (TextView) a.findViewById(R.id.fw_base_title_right_text);
        assertEquals("编辑", text(right));
        // The title's right text toggles edit mode: 编辑 shows a checkbox on each row and changes
        // the label to 取消收藏. Pressing it again with rows ticked removes those articles; here rows
        // 0 and 1 (104 and 103) go, leaving 102 and 101, and the label returns to 编辑.
        right.performClick();
        until(r, () -> row(rv, 1, R.id.check).isShown());
        assertEquals("取消收藏", text(right));
        ((CheckBox) row(rv, 0, R.id.check)).setChecked(true);
        ((CheckBox) row(rv, 1, R.id.check)).setChecked(true);
        right.performClick();
        assertEquals("编辑", text(right));
        until(r, () -> collected(phone).equals(List.of("102", "101")) && rows(rv).size() == 2);

        // edit mode again: reused rows show their own article's selection, and only the ticked one goes
        right.performClick();
        until(r, () -> row(rv, 1, R.id.check).isShown());
        assertFalse(((CheckBox) row(rv, 0, R.id.check)).isChecked() || ((CheckBox) row(rv, 1, R.id.check)).isChecked());
        ((CheckBox) row(rv, 1, R.id.check)).setChecked(true);
        right.performClick();
        // Only row 1 (article 101) was ticked, so 102 remains.
        until(r, () -> collected(phone).equals(List.of("102")) && rows(rv).size() == 1);
    }

    @Test
    public void pagesAppendUntilAShortPage() {
        // Builds a bare screen from SmartRefreshLayout, RecyclerView and LoadDataLayout so
        // SuperRecyclerViewUtils runs outside any app screen. The callback requests
        // /policy/article/page in pages of 4.
        login("13900020005");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout r = new SmartRefreshLayout(a);
        RecyclerView rv = new RecyclerView(a);
        r.addView(rv);
        LoadDataLayout l = new LoadDataLayout(a);
        FrameLayout f = new FrameLayout(a);
        f.addView(r);
        f.addView(l);
        a.setContentView(f);
        SuperRecyclerViewUtils u = new SuperRecyclerViewUtils(a, rv, r, l, new ArticleAdapter(), new SuperRecyclerViewUtils.CallBack() {
            @Override
            public HashMap initRequestInfo(int page) {
                HashMap m = BaseRequestInfo.getInstance(a).getRequestInfo("/policy/article/page", true);
                m.put("current", page);
                m.put("size", 4);
                return m;
            }

            @Override
            public Class onConvertClass() {
                return ArticleInfo.class;
            }

            @Override
            public boolean isPaging() {
                return true;
            }
        });
        // With 10 articles and pages of 4, the first page gives 4 rows, a load-more gives 8, and a
        // short page of 2 gives 10. autoLoadMore starts a load while fewer than 10 rows are shown
        // and returns false after the short page.
        for (int n : new int[]{4, 8, 10}) {
            until(r, () -> rows(rv).size() == n);
            assertEquals(n < 10, r.autoLoadMore());
        }
        for (int k = 0; k < 10; k++) {
            // Pages are appended in server order with no duplicates or gaps.
            assertEquals(server.state().articles.get(k).id, rows(rv).get(k).id);
        }
        // refresh starts again from page 1, replaces the rows with the first 4, and makes
        // load-more available again.
        u.refresh();
        until(r, () -> rows(rv).size() == 4);
        assertTrue(r.autoLoadMore());
    }
}
