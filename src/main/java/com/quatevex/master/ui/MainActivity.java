/*
 * Main screen. A drawer list of classifications drives the article list in HomeFragment, and a row
 * of buttons opens the other screens. The drawer is filled from TypePresenter's classifys
 * callback, with a local "全部" row always in front. Tapping a row marks it selected and passes its
 * id to the fragment.
 */
package com.quatevex.master.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevex.master.R;
import com.quatevex.master.common.BaseActivity;
import com.quatevex.master.common.Goto;
import com.quatevex.master.ui.adapter.DrawerAdapter;
import com.quatevex.master.ui.home.HomeFragment;
import com.quatevex.master.ui.home.model.ClassifyInfo;
import com.quatevex.master.ui.home.presenter.TypePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 左侧分类列表筛选右侧的文章列表，顶部是各功能入口
 */
public class MainActivity extends BaseActivity implements TypePresenter.IClassifyView, View.OnClickListener {

    private HomeFragment homeFragment;
    private DrawerAdapter drawerAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        homeFragment = new HomeFragment();
        // commitNow adds the fragment synchronously rather than on a later pass of the main loop,
        // so it is in place before any drawer click reaches it.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_home, homeFragment).commitNow();

        drawerAdapter = new DrawerAdapter();
        // Row 0, the "全部" row added in classifys, starts selected.
        drawerAdapter.curPos = 0;
        drawerAdapter.setOnItemClickListener((adapter, view, position) -> {
            drawerAdapter.curPos = position;
            // The whole list is redrawn so the old row loses its highlight. The chosen row's id,
            // never set for "全部", is then passed to the fragment.
            drawerAdapter.notifyDataSetChanged();
            homeFragment.setClassificationId(drawerAdapter.getItem(position).id);
        });
        ((RecyclerView) findViewById(R.id.rv_type)).setAdapter(drawerAdapter);
        // The drawer stays empty until the presenter calls back into classifys.
        new TypePresenter(mActivity, this).classifyList();

        for (int id : new int[]{R.id.tv_search, R.id.tv_collect, R.id.tv_mine, R.id.tv_feedback, R.id.tv_mydata, R.id.tv_quiz}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void classifys(List<ClassifyInfo> classifys) {
        // 第一行"全部"不带分类id，图标取本地资源
        ClassifyInfo all = new ClassifyInfo();
        all.name = "全部";
        all.pic = R.mipmap.icon_all;
        all.selectPic = R.mipmap.icon_all_select;
        List<ClassifyInfo> list = new ArrayList<>();
        list.add(all);
        if (classifys != null) {
            list.addAll(classifys);
        }
        // The adapter receives the full list with "全部" at index 0, matching curPos 0, so a null
        // result still shows that single row.
        drawerAdapter.addNewData(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                Goto.goSearch(mActivity);
                break;
            case R.id.tv_collect:
                Goto.goCollect(mActivity);
                break;
            case R.id.tv_mine:
                Goto.goMine(mActivity);
                break;
            case R.id.tv_feedback:
                Goto.goFeedBack(mActivity);
                break;
            case R.id.tv_mydata:
                Goto.goMyData(mActivity);
                break;
            case R.id.tv_quiz:
                // All three null open the question screen with no preset article or
                // classification.
                Goto.goReleaseQuiz(mActivity, null, null, null);
                break;
        }
    }
}
