/*
 * Shows the user's membership details. On start it sets the name header and requests the
 * membership status. `MyVipInfo` sets the expiry line and the button label from whether the
 * membership is active, then requests the plan list with that flag. `VipDesc` takes the title and
 * benefit list from one entry of the plan list and the picture from the other. The open/renew
 * button always leads to the purchase screen, which closes this one after a successful payment.
 */
package com.quatevex.master.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.framwork.glide.ImageLoaderUtils;
import com.quatevex.master.R;
import com.quatevex.master.common.BaseTitleActivity;
import com.quatevex.master.common.Goto;
import com.quatevex.master.ui.mine.adapter.VipAdapter;
import com.quatevex.master.ui.mine.model.MyVipInfo;
import com.quatevex.master.ui.mine.model.VipInfo;
import com.quatevex.master.ui.mine.presenter.VipPresenter;
import com.quatevex.master.util.DataUtils;
import com.quatevex.master.util.TextUtil;

import java.util.List;

public class VipActivity extends BaseTitleActivity implements
        VipPresenter.IGetVipDescView,
        VipPresenter.IGetMyVipDescView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_exclusive)
    TextView tvExclusive;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    private VipAdapter vipAdapter;
    /**
     * Two presenters, each built with one callback interface: `vipPresenter` feeds `VipDesc` and
     * `getPresenter` feeds `MyVipInfo`.
     */
    private VipPresenter vipPresenter, getPresenter;


    @Override
    protected void initViewsAndEvents() {
        tvHead.setText(TextUtil.textName(userInfo.nickName));
        tvName.setText(userInfo.nickName);
        vipAdapter = new VipAdapter();
        recy.setAdapter(vipAdapter);
        vipPresenter = new VipPresenter(mActivity, (VipPresenter.IGetVipDescView) this);
        getPresenter = new VipPresenter(mActivity, (VipPresenter.IGetMyVipDescView) this);
        getPresenter.getMyVip();
    }


    /**
     * Renewing and first-time purchase both go to the same purchase screen; only the label
     * differs.
     */
    @OnClick({R.id.tv_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                Goto.goOpenVip(mActivity);
                break;
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "会员详情";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_vip;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    public void VipDesc(List<VipInfo> vipDetailInfoList, boolean isVip) {

        // Indexes 0 and 1 are both read, so the plan list needs at least two entries. With `isVip`
        // true the title and benefit list come from entry 1 and the picture from entry 0; with
        // false it is the other way round.
        tvExclusive.setText("本质" + vipDetailInfoList.get(isVip ? 1 : 0).vipName);
        vipAdapter.addNewData(vipDetailInfoList.get(isVip ? 1 : 0).vipLegalInfoList);
        ImageLoaderUtils.displays(mActivity, imgVip, vipDetailInfoList.get(isVip ? 0 : 1).vipInfoPicUrl);

    }

    @Override
    public void MyVipInfo(MyVipInfo vipInfo) {
        if (vipInfo.isEffective == 1) {
            tvData.setVisibility(View.VISIBLE);
            // When the name contains that marker substring it is removed before the expiry date is
            // appended; otherwise the full name is used.
            if (vipInfo.vipName.contains("级别")) {
                String vipName = vipInfo.vipName.replace("级别", "");
                tvData.setText(vipName + "至" + DataUtils.timestampToString(vipInfo.endTime));
            } else

                tvData.setText(vipInfo.vipName + "至" + DataUtils.timestampToString(vipInfo.endTime));
            // An active membership gets the renew label and an inactive one the open label, and
            // each branch passes its state to the plan list request.
            tvOpen.setText("立即续费");
            vipPresenter.getVipConfig(true);

        } else {
            tvData.setVisibility(View.GONE);
            tvOpen.setText("立即开通");
            vipPresenter.getVipConfig(false);

        }
    }
}
