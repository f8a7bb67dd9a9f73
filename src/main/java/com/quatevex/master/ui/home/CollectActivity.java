/*
 * Lists the user's collected articles, ten per page from /policy/article/pageCollect, through
 * BaseRecyclerViewActivity's paging. A row's child view toggles collection, removes that row and
 * posts EB_REFRESH_HOME. The right action bar text switches between 编辑 and 取消收藏. While it reads
 * 取消收藏, items carry isEdit and the second tap batch-uncollects the selected ones, then reloads the
 * list through unCollectsSuccess. Row taps open the article only when the text reads 编辑.
 */
package com.quatevex.master.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.quatevex.master.R;
import com.quatevex.master.common.BaseRecyclerViewActivity;
import com.quatevex.master.common.BaseRequestInfo;
import com.quatevex.master.common.Goto;
import com.quatevex.master.model.ArticleInfo;
import com.quatevex.master.swipeback.SwipeBackLayout;
import com.quatevex.master.ui.adapter.CollectAdapter;
import com.quatevex.master.ui.home.presenter.CollectPresneter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectActivity extends BaseRecyclerViewActivity
        implements OnItemChildClickListener, CollectPresneter.IUnCollectsView {

    /**
     * Built without a view, for single collect and uncollect calls whose result is not awaited.
     */
    private CollectPresneter collPresneter;
    /**
     * Built with this activity as IUnCollectsView, so a finished batch uncollect calls
     * unCollectsSuccess.
     */
    private CollectPresneter collsPresneter;

    // 滑动拉动返回
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void initAdapter() {
        mAdapter = new CollectAdapter();
        mAdapter.setOnItemChildClickListener(this);
        collPresneter = new CollectPresneter(mActivity);
        collsPresneter = new CollectPresneter(mActivity, this);

        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }


    /**
     * Besides returning the title, installs the edit toggle. The current button text is the mode
     * flag that onItemClick also reads.
     */
    @Override
    protected String getActionBarTitle() {
        actionBar.setRightText("编辑");
        actionBar.setRightTextColor(R.color.c_333333);
        actionBar.getRightTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ArticleInfo> list = (List<ArticleInfo>) mAdapter.getData();
                List<String> listId = new ArrayList<>();
                // First tap: mark every loaded item editable. Second tap: clear edit mode and
                // gather ids whose isSelect is 1. For example, three items with the middle one
                // selected send a one-id list.
                if (TextUtils.equals("编辑", actionBar.getRightTxt().getText().toString())) {
                    actionBar.setRightText("取消收藏");
                    for (ArticleInfo info : list) {
                        info.isEdit = true;
                    }
                } else {
                    actionBar.setRightText("编辑");
                    for (ArticleInfo info : list) {
                        info.isEdit = false;
                        if (info.isSelect == 1) {
                            listId.add(info.id);
                        }
                    }
                    // With nothing selected, no request goes out and the list is just redrawn
                    // without edit mode.
                    if (!listId.isEmpty()) {
                        collsPresneter.unCollects(listId);
                    }
                }
                EventBus.getDefault().post("EB_REFRESH_HOME");
                mAdapter.notifyDataSetChanged();
            }
        });
        return "收藏";
    }

    @Override
    protected int setEmptyRes() {
        return R.mipmap.collect_img;
    }

    @Override
    protected String setEmptyTxt() {
        return "暂无收藏";
    }

    @Override
    protected SuperRecyclerViewUtils.CallBack initCallBack() {
        return new SuperRecyclerViewUtils.CallBack() {
            @Override
            public HashMap initRequestInfo(int pageIndex) {
                HashMap requestInfo = BaseRequestInfo.getInstance(mActivity)
                        .getRequestInfo("/policy/article/pageCollect", true);
                // pageIndex comes from the paging helper; with size 10, page 2 asks for items 11
                // to 20 if the server counts pages from 1.
                requestInfo.put("current", pageIndex);
                requestInfo.put("size", 10);
                return requestInfo;
            }

            @Override
            public boolean isPaging() {
                return true;
            }

            @Override
            public Class onConvertClass() {
                return ArticleInfo.class;
            }
        };
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_refresh_recycler_view;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (TextUtils.equals("编辑", actionBar.getRightTxt().getText().toString())) {
            ArticleInfo info = (ArticleInfo) adapter.getItem(position);
            Goto.goArticle(mActivity, info.id, info.title, info.authorName, info.publishTime);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both branches remove the row from the adapter after sending the request, so the list
        // drops it whichever state it had.
        ArticleInfo info = (ArticleInfo) adapter.getItem(position);
        if (info.isCollect == 1) {
            info.isCollect = 0;
            collPresneter.uncollect(info.id);
        } else {
            info.isCollect = 1;
            collPresneter.collect(info.id);
        }
        adapter.remove(position);
        //刷新首页
        EventBus.getDefault().post("EB_REFRESH_HOME");
        // When the last visible row is removed, the list reloads from the server, which fetches
        // the next page's items or shows the empty state.
        if (adapter.getData().size() <= 0) {
            recyclerViewUtils.refresh();
        }
    }

    @Override
    public void unCollectsSuccess() {
        refreshLayout.autoRefresh();
    }

}
