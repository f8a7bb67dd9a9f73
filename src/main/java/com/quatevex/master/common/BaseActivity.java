/*
 * Base for the app's screens. It keeps a copy of the stored user, read through AccountManger, and
 * re-reads it when the "EB_REFRESH_USER" event arrives.
 */
package com.quatevex.master.common;

import com.example.framwork.base.QuickActivity;
import com.quatevex.master.model.UserInfo;

import org.greenrobot.eventbus.Subscribe;

/**
 * App base activity: holds the stored user and refreshes it on "EB_REFRESH_USER".
 */
public abstract class BaseActivity extends QuickActivity {
    protected UserInfo userInfo;

    @Override
    protected void initPUserInfo() {
        userInfo = AccountManger.getInstance(this).getUserInfo();
    }

    /**
     * 用户信息更新后刷新界面
     */
    public void loginRefreshView() {
    }

    @Subscribe
    @Override
    public void onEventMainThread(String evenType) {
        // The parent handler runs for every event. Only the refresh event reloads the user and
        // then calls loginRefreshView, which subclasses override to redraw.
        super.onEventMainThread(evenType);
        if ("EB_REFRESH_USER".equals(evenType)) {
            initPUserInfo();
            loginRefreshView();
        }
    }
}
