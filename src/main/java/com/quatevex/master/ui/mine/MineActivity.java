/*
 * Shows the user's profile screen: name, avatar initial, VIP state, a text size picker, a dark
 * mode switch and entries to other screens. On resume, and on each pull to refresh,
 * MyUserPresenter fetches the user; the result is stored through AccountManger and announced on
 * EventBus. On resume VipPresenter also fetches the user's VIP state, and that result makes a
 * second VipPresenter load VIP config for the banner image. Text size and dark mode choices are
 * saved through SPUtils, and the app then returns through the launch screen.
 */
package com.quatevex.master.ui.mine;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.framwork.base.QuickActivity;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.CustomSelectTextView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quatevex.master.R;
import com.quatevex.master.common.AccountManger;
import com.quatevex.master.common.BaseTitleActivity;
import com.quatevex.master.common.Goto;
import com.quatevex.master.model.UserInfo;
import com.quatevex.master.swipeback.SwipeBackLayout;
import com.quatevex.master.ui.mine.model.MyVipInfo;
import com.quatevex.master.ui.mine.model.VipInfo;
import com.quatevex.master.ui.mine.presenter.MyUserPresenter;
import com.quatevex.master.ui.mine.presenter.VipPresenter;
import com.quatevex.master.ui.popwindow.TextSizePopWin;
import com.quatevex.master.util.TextUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineActivity extends BaseTitleActivity implements TextSizePopWin.OnItemClickListener, MyUserPresenter.IGetUserView, VipPresenter.IGetMyVipDescView, VipPresenter.IGetVipDescView, OnRefreshListener {

    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.my_textsize)
    CustomSelectTextView myTextsize;
    @BindView(R.id.my_set)
    CustomSelectTextView my_set;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.layout_vip)
    ImageView layoutVip;

    @BindView(R.id.black_switch)
    Switch blackSwitch;
    /**
     * Text size picker; the user's choice comes back through onItemClick.
     */
    private TextSizePopWin popWin;

    /**
     * There are two VipPresenter instances: this one reports to MyVipInfo, and infoPresenter
     * reports to VipDesc.
     */
    private VipPresenter vipPresenter;
    private MyUserPresenter presenter;
    private VipPresenter infoPresenter;

    private SwipeBackLayout mSwipeBackLayout;
    @BindView(R.id.head)
    MaterialHeader head;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh;

    @Override
    protected String getActionBarTitle() {
        return "我的";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        int showTextSize = getShowTextSize();

        // A stored size of 0 shows 中, 1 shows 小, and any other value shows 大. For example, an
        // unset preference reads as 0 and shows 中.
        myTextsize.setRightContent(showTextSize == 0 ? "中" : showTextSize == 1 ? "小" : "大");

        presenter = new MyUserPresenter(mActivity, this);
        vipPresenter = new VipPresenter(mActivity, (VipPresenter.IGetMyVipDescView) this);
        infoPresenter = new VipPresenter(mActivity, (VipPresenter.IGetVipDescView) this);
        head.setColorSchemeResources(R.color.theme);
        refresh.setOnRefreshListener(this);

        popWin = new TextSizePopWin(mActivity);
        popWin.setOnItemClickListener(this);

        // Masks the night bits of the current configuration, so the switch starts checked only
        // when the system reports night mode yes.
        int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        blackSwitch.setChecked(uiMode == Configuration.UI_MODE_NIGHT_YES);
        blackSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved as "1" or "0" under "isBLack", and then the launch screen is opened.
                SPUtils.getInstance().saveObject(mActivity, "isBLack", isChecked ? "1" : "0");
                Goto.goLaunch(mActivity);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenters are created in initViewsAndEvents; these null checks skip the fetch if
        // that has not happened yet.
        if (presenter != null) {
            presenter.getUser();
        }
        if (vipPresenter != null) {
            vipPresenter.getMyVip();
        }
    }

    @OnClick({R.id.layout_my, R.id.my_quiz, R.id.my_textsize, R.id.my_set, R.id.layout_vip, R.id.my_vip, R.id.tv_logout, R.id.img_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_my:
                Goto.goEdName(mActivity);
                break;
            //个人问答
            case R.id.my_quiz:
                Goto.goMyQuiz(mActivity);
                break;
            case R.id.my_textsize:
                popWin.showSize(getShowTextSize());
                break;
            case R.id.my_set:
                Goto.goSet(mActivity);
                break;
            // layout_vip falls through, so it, my_vip and img_vip all open the VIP screen.
            case R.id.layout_vip:
            //vip信息
            case R.id.my_vip:
            case R.id.img_vip:
                Goto.goVip(mActivity);
                break;
            case R.id.tv_logout:
                // Only the right button logs out; the left one just dismisses the dialog.
                showTwoBtnDialog("是否退出登录？", "我再想想", "退出登录", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        //退出登录，清楚用户登录信息
                        AccountManger.getInstance(mActivity).clearUserInfo();
                        Goto.goLogin(mActivity);
                    }

                    @Override
                    public void leftClick() {
                        dismissQuickDialog();
                    }
                });
                break;
        }
    }

    /**
     * Saves the chosen size with setTextSize, then opens the launch screen.
     */
    @Override
    public void onItemClick(String textSize) {
        setTextSize(textSize);
        Goto.goLaunch(mActivity);
    }

    private int getShowTextSize() {
        // Reads the "text_size" preference; an empty or unset value gives 0.
        String size = SPUtils.getInstance().readObject(mActivity, "text_size");
        return StringUtils.isEmpty(size) ? 0 : Integer.parseInt(size);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same fetch as onResume; getUserRequestFinish ends the refresh spinner.
        presenter.getUser();
    }

    @Override
    public void getUserSuccess(UserInfo userInfo) {
        // The token from the user currently held is copied onto the fetched profile before saving,
        // so the stored session token stays the same.
        userInfo.access_token = this.userInfo.access_token;
        AccountManger.getInstance(mActivity).setUserInfo(userInfo);
        //发送通知刷新全局用户视图
        EventBus.getDefault().post("EB_REFRESH_USER");
    }

    @Override
    public void getUserRequestFinish() {
        refresh.finishRefresh();
    }

    @Override
    public void loginRefreshView() {
        //全局化用户信息展示
        tvHead.setText(TextUtil.textName(userInfo.nickName));
        tvName.setText(userInfo.nickName);
        super.loginRefreshView();

    }

    @Override
    public void MyVipInfo(MyVipInfo myVipInfo) {
        // An isEffective of 1 means an active VIP: the badge shows, the banner hides for vipType 1
        // and shows otherwise, the badge icon is the expert one for vipType 1 and the elite one
        // otherwise, and config is requested with true. Any other isEffective hides the badge,
        // shows the banner and requests config with false.
        imgVip.setVisibility(myVipInfo.isEffective == 1 ? View.VISIBLE : View.GONE);
        if (myVipInfo.isEffective == 1) {
            layoutVip.setVisibility(myVipInfo.vipType == 1 ? View.GONE : View.VISIBLE);
            imgVip.setImageResource(myVipInfo.vipType == 1 ? R.mipmap.icon_vip_expert1 : R.mipmap.icon_vip_elite1);
            if (infoPresenter != null) {
                infoPresenter.getVipConfig(true);
            }
        } else {
            layoutVip.setVisibility(View.VISIBLE);
            if (infoPresenter != null) {
                infoPresenter.getVipConfig(false);
            }
        }
    }

    @Override
    public void VipDesc(List<VipInfo> vipInfos, boolean isVip) {
        // Loads picUrlBef from entry 1 when isVip is true, otherwise from entry 0, into the banner
        // image.
        ImageLoaderUtils.displays(mActivity, layoutVip, vipInfos.get(isVip ? 1 : 0).picUrlBef);
    }
}
