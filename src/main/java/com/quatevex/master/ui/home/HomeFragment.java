/*
 * Shows a paged list of articles, optionally filtered by a classification id, and reloads it when
 * a refresh event string arrives on EventBus. The base class's list helper pulls each page through
 * the callback from initCallBack, which builds the request map from the current classificationId.
 * Membership info is fetched once by VipPresenter and kept in vipInfo. That info decides whether
 * tapping an article marks it read before the article opens. Taps on a row's child view flip the
 * article's collected flag locally and tell CollectPresneter to collect or uncollect it.
 */
package com.quatevex.master.ui.home;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.quatevex.master.R;
import com.quatevex.master.common.BaseRecyclerViewFragment;
import com.quatevex.master.common.BaseRequestInfo;
import com.quatevex.master.common.Goto;
import com.quatevex.master.model.ArticleInfo;
import com.quatevex.master.ui.adapter.ArticleAdapter;
import com.quatevex.master.ui.home.presenter.CollectPresneter;
import com.quatevex.master.ui.mine.model.MyVipInfo;
import com.quatevex.master.ui.mine.presenter.VipPresenter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseRecyclerViewFragment implements OnItemChildClickListener, VipPresenter.IGetMyVipDescView {
    /**
     * Optional filter. When it is empty, the request map gets no classificationId key.
     */
    private String classificationId;

    private CollectPresneter collPresneter;
    private VipPresenter getPresenter;
    /**
     * Stays null until the MyVipInfo callback delivers it. Until then, taps behave as if the user
     * has no active membership.
     */
    private MyVipInfo vipInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initAdapter() {
        mAdapter = new ArticleAdapter();
        mAdapter.setOnItemChildClickListener(this);
        collPresneter = new CollectPresneter(mActivity);
        getPresenter = new VipPresenter(mActivity, this);
        // Requested only once, here. The result arrives later through MyVipInfo.
        getPresenter.getMyVip();
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
        // Reloads the list, so later requests built by initRequestInfo carry the new filter.
        recyclerViewUtils.refresh();
    }

    @Override
    protected SuperRecyclerViewUtils.CallBack initCallBack() {
        return new SuperRecyclerViewUtils.CallBack() {
            @Override
            public HashMap initRequestInfo(int pageIndex) {
                // Example: pageIndex 3 with classificationId "7" yields current=3, size=10 and
                // classificationId=7, on top of the base request fields.
                HashMap mHashMap = BaseRequestInfo.getInstance(mActivity).getRequestInfo("/policy/article/page", true);
                if (!StringUtils.isEmpty(classificationId)) {
                    mHashMap.put("classificationId", classificationId);
                }
                mHashMap.put("current", pageIndex);
                mHashMap.put("size", 10);
                return mHashMap;
            }

            @Override
            public Class onConvertClass() {
                return ArticleInfo.class;
            }

            @Override
            public boolean isPaging() {
                return true;
            }
        };
    }

    @Override
    @Subscribe
    public void onEventMainThread(String evText) {
        // Any other string posted on the bus is ignored. evText must be non-null, because equals
        // is called on it.
        if (evText.equals("EB_REFRESH_HOME")) {
            recyclerViewUtils.refresh();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_refresh_recycler_view;
    }

    @Override
    protected boolean setIsHome() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ArticleInfo info = (ArticleInfo) adapter.getItem(position);
        // Marking read only changes the local item. isVip 1 always marks it. 0 marks it only when
        // the membership is effective (isEffective 1). 2 also needs vipType 1. Any other value
        // never marks it. The article opens below in every case.
        switch (info.isVip) {
            case 0:
                if (vipInfo != null && vipInfo.isEffective == 1) {
                    info.isRead = 1;
                    adapter.notifyItemChanged(position);
                }
                break;
            case 1:
                info.isRead = 1;
                adapter.notifyItemChanged(position);
                break;
            case 2:
                if (vipInfo != null && vipInfo.isEffective == 1 && vipInfo.vipType == 1) {
                    info.isRead = 1;
                    adapter.notifyItemChanged(position);
                }
                break;
        }

        Goto.goArticle(mActivity, info.id, info.title, info.authorName, info.publishTime);
    }

    @Override
    public void MyVipInfo(MyVipInfo myVipInfo) {
        vipInfo = myVipInfo;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleInfo info = (ArticleInfo) adapter.getItem(position);

        // The flag flips before the server call returns, so the row redraws at once. Any value
        // other than 1 counts as not collected: for example 0 becomes 1 and triggers collect.
        if (info.isCollect == 1) {
            info.isCollect = 0;
            collPresneter.uncollect(info.id);
        } else {
            info.isCollect = 1;
            collPresneter.collect(info.id);
        }
        adapter.notifyItemChanged(position);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops refresh events from reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
