/*
 * Lists the user's own questions page by page. The base class drives a recycler list through the
 * callback from initCallBack, which builds each page request and names QuizInfo as the item type,
 * while QuizAdapter renders the rows. Tapping a row opens the detail screen for that item.
 */
package com.quatevex.master.ui.mine;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.quatevex.master.R;
import com.quatevex.master.common.BaseRecyclerViewActivity;
import com.quatevex.master.common.BaseRequestInfo;
import com.quatevex.master.common.Goto;
import com.quatevex.master.swipeback.SwipeBackLayout;
import com.quatevex.master.ui.mine.adapter.QuizAdapter;
import com.quatevex.master.ui.mine.model.QuizInfo;

import java.util.HashMap;

public class MyQuizActivity extends BaseRecyclerViewActivity {
    private SwipeBackLayout mSwipeBackLayout;
    @Override
    protected void initAdapter() {
        mSwipeBackLayout = getSwipeBackLayout();
        // Enables swipe-back from the left edge only.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        mAdapter = new QuizAdapter();
    }

    @Override
    protected SuperRecyclerViewUtils.CallBack initCallBack() {
        return new SuperRecyclerViewUtils.CallBack() {
            @Override
            public HashMap initRequestInfo(int current) {
                HashMap info = BaseRequestInfo.getInstance(mActivity).getRequestInfo("/article/question/page",true);
                // myQuestion limits the listing to the user's own questions. current is the page
                // number the base list asks for, and size fixes 10 rows per page, so for current 2
                // the map carries current=2 and size=10.
                info.put("myQuestion", true);
                info.put("current", current);
                info.put("size", 10);
                return info;
            }

            @Override
            public Class onConvertClass() {
                // Tells the base list which class to convert each returned row into; onItemClick's
                // cast depends on it.
                return QuizInfo.class;
            }

            @Override
            public boolean isPaging() {
                return true;
            }
        };
    }
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast assumes every adapter item is a QuizInfo, matching onConvertClass.
        QuizInfo info=(QuizInfo)adapter.getItem(position);
        Goto.goMyQuizDesc(mActivity,info);
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected String getActionBarTitle() {
        return "我的提问";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.common_refresh_recycler_view;
    }
}
