/*
 * Runs the membership purchase screen. On start it requests the user's membership status and a
 * purchase note. `MyVipInfo` then updates the header and asks for the plan list with an
 * active/inactive flag, and `VipDesc` fills the adapter with it. The selected plan lives in
 * `mAdapter.curPos`, where -1 means none. Tapping a row toggles it, the pay button opens a payment
 * popup, and the popup's choice posts an order for the selected plan's id. `paySuccess` broadcasts
 * refresh events and closes both this screen and `VipActivity`.
 */
package com.quatevex.master.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.baseapp.AppManager;
import com.example.framwork.utils.StatusBarUtil;
import com.quatevex.master.R;
import com.quatevex.master.common.AppConfig;
import com.quatevex.master.common.BaseTitleActivity;
import com.quatevex.master.ui.mine.adapter.OpenVipAdapter;
import com.quatevex.master.ui.mine.model.MyVipInfo;
import com.quatevex.master.ui.mine.model.VipInfo;
import com.quatevex.master.ui.mine.presenter.PayPresenter;
import com.quatevex.master.ui.mine.presenter.VipPresenter;
import com.quatevex.master.ui.popwindow.PaySelectPopWin;
import com.quatevex.master.util.DataUtils;
import com.quatevex.master.util.TextUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OpenVipActivity extends BaseTitleActivity implements PaySelectPopWin.OnItemClickListener,
        VipPresenter.IGetVipDescView,
        VipPresenter.IGetMyVipDescView,
        VipPresenter.IGetPurchaseVipView,
        PayPresenter.IPayView,
        OnItemClickListener {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.img_vip_back)
    RecyclerView imgVipBack;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    @BindView(R.id.vip_purchase)
    TextView vipPurchase;
    private OpenVipAdapter mAdapter;
    /**
     * Each `VipPresenter` is built with a different callback interface, so each instance reports
     * to exactly one of `MyVipInfo`, `VipDesc` or `purchaseVip`.
     */
    private VipPresenter getPresenter;
    private VipPresenter getInfoPresenter;
    private PayPresenter payPresenter;
    private VipPresenter getVipPresenter;
    private PaySelectPopWin payPopWin;


    /**
     * Returns false; the status bar is instead coloured black directly in `initViewsAndEvents`.
     */
    @Override
    protected boolean setStatusBarColor() {
        return false;
    }

    @Override
    protected String getActionBarTitle() {
        actionBar.setBackgroundColor(getResources().getColor(R.color.black));
        actionBar.setLeftRes(R.drawable.back);
        return "本质会员";
    }

    @Override
    protected void initViewsAndEvents() {
        mAdapter = new OpenVipAdapter();
        imgVipBack.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        actionBar.setConterTextColor(R.color.color_viptitle);
        // The casts select which view interface each presenter is constructed with, because this
        // activity implements all of them.
        getPresenter = new VipPresenter(mActivity, (VipPresenter.IGetMyVipDescView) this);
        getInfoPresenter = new VipPresenter(mActivity, (VipPresenter.IGetVipDescView) this);
        payPresenter = new PayPresenter(mActivity, this);
        getVipPresenter = new VipPresenter(mActivity, (VipPresenter.IGetPurchaseVipView) this);
        payPopWin = new PaySelectPopWin(mActivity);
        payPopWin.setOnItemClickListener(this);
        StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.black), 255);
        tvHead.setText(TextUtil.textName(userInfo.nickName));
        tvName.setText(userInfo.nickName);
        // Two independent requests start here; their results arrive in `MyVipInfo` and
        // `purchaseVip`, in either order.
        getPresenter.getMyVip();
        getVipPresenter.purchaseVip();

    }


    @OnClick({R.id.tv_pay,R.id.tv_xiyeii})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // -1 is the "nothing selected" value kept by the row click handler, so the payment
                // popup only opens once a plan is chosen.
                if (mAdapter.curPos == -1) {
                    toast("请选择要购买的会员类型");
                    return;
                }
                payPopWin.show();
                break;
                case R.id.tv_xiyeii:
                    BaseGoto.toWebView(mActivity,"付款授权服务协议",R.drawable.back_black,
                            AppConfig.SERVICE_PATH+"/imgs/clumsy-imgs/hkxy.html");
                    break;
        }
    }

    /**
     * Called from the payment popup: the second option is sent as "2", otherwise "1", together
     * with the id of the plan at `curPos`, which the pay button has already checked is not -1.
     */
    @Override
    public void onItemClick(boolean isSecond) {
        payPopWin.dismiss();
        payPresenter.postOrder(isSecond ? "2" : "1", mAdapter.getData().get(mAdapter.curPos).id);

    }

    /**
     * Last status delivered by `MyVipInfo`; the row click handler reads it, so it must have
     * arrived before a row can be tapped.
     */
    private MyVipInfo vipInfo;

    @Override
    public void MyVipInfo(MyVipInfo vipInfo) {
        this.vipInfo = vipInfo;
        // The purchase note shows only for an active type-0 membership, and the adapter is flagged
        // only for an active type-1 one. For example, `isEffective`=1 with `vipType`=0 shows the
        // note, calls `setVip(false)` and picks the second icon.
        vipPurchase.setVisibility(vipInfo.isEffective == 1 && this.vipInfo.vipType == 0 ? View.VISIBLE : View.GONE);
        mAdapter.setVip(this.vipInfo.isEffective == 1 && this.vipInfo.vipType == 1);
        if (vipInfo.isEffective == 1) {
            tvData.setVisibility(View.VISIBLE);
            imgVip.setVisibility(View.VISIBLE);
            imgVip.setImageResource(vipInfo.vipType == 1 ? R.mipmap.icon_vip_expert1 : R.mipmap.icon_vip_elite1);
            tvData.setText(DataUtils.timestampToString(vipInfo.endTime) + " 到期");
            // The plan list request carries whether the membership is active; the inactive branch
            // sends false and hides the expiry date and badge.
            getInfoPresenter.getVipConfig(true);
        } else {
            tvData.setVisibility(View.GONE);
            imgVip.setVisibility(View.GONE);
            getInfoPresenter.getVipConfig(false);
        }


    }

    @Override
    public void paySuccess() {
        EventBus.getDefault().post("EB_REFRESH_HOME");
        toast("支付成功");
        EventBus.getDefault().post("EB_REFRESH_ARTICLE");
        // Finishes the membership details screen through the app-wide activity manager, then this
        // one.
        AppManager.getAppManager().finishActivity(VipActivity.class);
        finish();


    }

    /**
     * The `isVip` flag is not used here; the whole list goes to the adapter.
     */
    @Override
    public void VipDesc(List<VipInfo> vipDetailInfoList, boolean isVip) {
        mAdapter.addNewData(vipDetailInfoList);

    }


    /**
     * For an active type-1 member, row 0 cannot be selected. Otherwise a tap toggles the
     * selection: with `curPos` 2, tapping 2 sets -1 and tapping 0 sets 0. The full redraw then
     * updates both the old and the new highlighted rows.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        if (vipInfo.isEffective == 1 && vipInfo.vipType == 1 && position == 0) {
            toast("您已经把本质会员承包啦，下次再买吧");
            return;
        }
        if (mAdapter.curPos != position) {
            mAdapter.curPos = position;
        } else {
            mAdapter.curPos = -1;
        }

        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    /**
     * Only sets the note's text; whether it is visible is decided in `MyVipInfo`.
     */
    @Override
    public void purchaseVip(String content) {

        vipPurchase.setText(content);
    }
}
