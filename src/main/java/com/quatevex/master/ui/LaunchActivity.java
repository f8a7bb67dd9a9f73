/*
 * Entry screen with no layout of its own. It re-applies the saved night mode before
 * super.onCreate, then opens the main screen when a stored user exists or login otherwise. It
 * finishes itself so Back does not return here.
 */
package com.quatevex.master.ui;

import android.content.Intent;
import android.os.Bundle;

import com.quatevex.master.App;
import com.quatevex.master.common.AccountManger;
import com.quatevex.master.common.BaseActivity;
import com.quatevex.master.common.Goto;

/**
 * 启动页: 重新应用保存的夜间模式（字号由每个页面自己读取），有登录用户进首页，否则进登录页
 */
public class LaunchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Goto.goLaunch reopens this screen after the dark mode switch, so it is applied here.
        App.applyDarkMode(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        if (AccountManger.getInstance(mActivity).getUserInfo() == null) {
            Goto.goLogin(mActivity);
        } else {
            Goto.goMain(mActivity);
        }
        finish();
    }
}
