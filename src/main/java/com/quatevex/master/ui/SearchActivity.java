/*
 * Drives the article search screen. Pressing the keyboard's search action starts a paged refresh,
 * and each request sends the search box text as the title filter. The typed text is also copied
 * into the adapter so that result titles can be highlighted. Tapping a row opens the article, and
 * tapping its collect area toggles the collected state through the presenter. A string event on
 * the EventBus marks the list as stale, and the next return to this screen reloads it.
 */
package com.quatevex.master.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.quatevex.master.R;
import com.quatevex.master.common.BaseRecyclerViewActivity;
import com.quatevex.master.common.BaseRequestInfo;
import com.quatevex.master.common.Goto;
import com.quatevex.master.model.ArticleInfo;
import com.quatevex.master.swipeback.SwipeBackLayout;
import com.quatevex.master.ui.adapter.SearchAdapter;
import com.quatevex.master.ui.home.presenter.CollectPresneter;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseRecyclerViewActivity implements OnItemChildClickListener {


    @BindView(R.id.ed_search)
    EditText edSearch;
    private String key;
    private SwipeBackLayout mSwipeBackLayout;
    private CollectPresneter collPresneter;
    /**
     * Counts finished loads, stopping at one. The first finished load leaves the empty-state image
     * hidden, and every later load enables it.
     */
    private int first = 0;
    private int type = 0;// 1: reload the list when the activity restarts

    @Override
    protected String getActionBarTitle() {
        return null;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return false;
    }

    @Override
    protected boolean isShowEmpty() {
        return false;
    }


    @Override
    protected void getIntentData(Intent intent) {
        key = intent.getStringExtra("key");
    }

    @Override
    protected void initAdapter() {
        // Swipe-back is tracked only from the left edge of the screen.
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        mAdapter = new SearchAdapter();
        mAdapter.setOnItemChildClickListener(this);
        collPresneter = new CollectPresneter(mActivity);

        // Only IME_ACTION_SEARCH starts a search. Returning false leaves the editor's default
        // handling of the action in place.
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh();
                    ((SearchAdapter) mAdapter).key = edSearch.getText().toString();
                }
                return false;
            }
        });
        showSoftInputFromWindow(edSearch);
    }

    @Subscribe
    @Override
    public void onEventMainThread(String evenType) {
        // Any other string posted on the bus is ignored. The reload waits for onRestart and does
        // not run here.
        if (evenType.equals("EB_REFRESH_HOME")) {
            type = 1;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (type == 1) {
            recyclerViewUtils.refresh();
        }
        // Cleared whether or not a reload ran, so one event causes at most one reload.
        type = 0;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected SuperRecyclerViewUtils.CallBack initCallBack() {
        return new SuperRecyclerViewUtils.CallBack() {

            @Override
            public HashMap initRequestInfo(int currentPage) {
                // The recycler helper supplies the page number. Each request asks for 10 items and
                // filters by the search box text as it reads at request time.
                HashMap hashMap = BaseRequestInfo.getInstance(mActivity).getRequestInfo("/policy/article/pageInfo", true);
                hashMap.put("title", edSearch.getText().toString());
                hashMap.put("current", currentPage);
                hashMap.put("size", 10);
                return hashMap;
            }

            @Override
            public Class onConvertClass() {
                return ArticleInfo.class;
            }

            @Override
            public void onFinish(int currentPage, Object response) {
                // Example: the load run when the screen opens moves first from 0 to 1 and keeps
                // the empty image hidden. A search run afterwards enables it.
                if (first == 0) {
                    first++;
                } else {
                    loaddataLayout.setEmptyImageVisible(true);
                }
                super.onFinish(currentPage, response);
            }

            @Override
            public boolean isPaging() {
                return true;
            }
        };
    }

    @OnClick({R.id.img_close, R.id.img_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
            case R.id.tv_cancel:
                // The close icon and the cancel text both leave the screen the same way.
                this.onBackPressed();
                break;
            case R.id.img_clear:
                // Only the text is cleared. The list keeps its results until the next search.
                edSearch.setText("");
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ArticleInfo item = (ArticleInfo) adapter.getItem(position);
        // Opens the article screen with the row's id, title, author name and publish time.
        Goto.goArticle(mActivity, item.id, item.title, item.authorName, item.publishTime);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleInfo item = (ArticleInfo) adapter.getItem(position);
        // The flag is flipped locally before the presenter call, and notifyItemChanged rebinds
        // just this row so its collect label and icon swap at once.
        if (item.isCollect == 1) {
            item.isCollect = 0;
            collPresneter.uncollect(item.id);
        } else {
            item.isCollect = 1;
            collPresneter.collect(item.id);
        }
        adapter.notifyItemChanged(position);
    }
}
