/*
 * Fragment version of the list base. onCreateView inflates the subclass's layout, finds the three
 * list views by id, builds the adapter through initAdapter and hands everything to
 * SuperRecyclerViewUtils with the subclass's callback. mActivity is stored in onAttach, which runs
 * before onCreateView, so the helper receives the host activity.
 */
package com.quatevex.master.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.example.framwork.widget.LoadDataLayout;
import com.quatevex.master.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 列表Fragment: same list behaviour as BaseRecyclerViewActivity; views are found by id.
 */
public abstract class BaseRecyclerViewFragment extends Fragment implements OnItemClickListener {
    protected Activity mActivity;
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

    protected abstract int getContentViewLayoutID();

    /**
     * 首页列表: an empty home list says there are no articles.
     */
    protected boolean setIsHome() {
        return false;
    }

    /**
     * EventBus events; a subclass that registers itself adds @Subscribe.
     */
    public void onEventMainThread(String evenType) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other Context would throw
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        // Unlike the required bindings of the activity version, these plain lookups return null
        // for a missing id. The error then appears only where the view is first used.
        rvContent = view.findViewById(R.id.rv_content);
        loaddataLayout = view.findViewById(R.id.loaddata_layout);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // initAdapter must assign mAdapter before the listener is set on the next line.
        initAdapter();
        mAdapter.setOnItemClickListener(this);
        if (setIsHome()) {
            loaddataLayout.setEmptyText("暂无文章");
        }
        // Created after the adapter and empty text are ready, and before the view is returned to
        // the framework.
        recyclerViewUtils = new SuperRecyclerViewUtils(mActivity, rvContent, refreshLayout, loaddataLayout, mAdapter, initCallBack());
        return view;
    }
}
