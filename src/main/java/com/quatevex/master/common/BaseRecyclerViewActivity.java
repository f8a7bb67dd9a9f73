/*
 * Base for list screens. A subclass supplies the adapter and a load callback, and
 * initViewsAndEvents wires them to the three views that the view binding fills from the layout.
 * The empty-state hooks let a subclass change what an empty list shows.
 */
package com.quatevex.master.common;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.example.framwork.widget.LoadDataLayout;
import com.quatevex.master.swipeback.BaseTitleSwipeBackActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 列表页: binds rv_content / loaddata_layout / refresh_layout (BaseRecyclerViewActivity_ViewBinding)
 * and loads them page by page through SuperRecyclerViewUtils.
 */
public abstract class BaseRecyclerViewActivity extends BaseTitleSwipeBackActivity implements OnItemClickListener {
    protected RecyclerView rvContent;
    protected LoadDataLayout loaddataLayout;
    protected SmartRefreshLayout refreshLayout;
    protected CommonQuickAdapter mAdapter;
    protected SuperRecyclerViewUtils recyclerViewUtils;

    /**
     * Must assign mAdapter.
     */
    protected abstract void initAdapter();

    protected abstract SuperRecyclerViewUtils.CallBack initCallBack();

    protected boolean isShowEmpty() {
        return true;
    }

    /**
     * @return empty-state image, 0 keeps the default
     */
    protected int setEmptyRes() {
        return 0;
    }

    /**
     * @return empty-state text, null keeps the default
     */
    protected String setEmptyTxt() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // initAdapter must run first because mAdapter is used on the very next line, so a subclass
        // that leaves it null fails here.
        initAdapter();
        mAdapter.setOnItemClickListener(this);
        loaddataLayout.setEmptyImageVisible(isShowEmpty());
        // Each hook is called twice, once to test and once to use, so it should return the same
        // value both times; 0 and null keep the layout's own empty state.
        if (setEmptyRes() != 0) {
            loaddataLayout.setEmptyImage(setEmptyRes());
        }
        if (setEmptyTxt() != null) {
            loaddataLayout.setEmptyText(setEmptyTxt());
        }
        // Built last, so the adapter, click listener and empty state are already configured when
        // the helper gets them.
        recyclerViewUtils = new SuperRecyclerViewUtils(mActivity, rvContent, refreshLayout, loaddataLayout, mAdapter, initCallBack());
    }
}
