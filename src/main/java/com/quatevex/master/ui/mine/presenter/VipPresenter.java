/*
 * Loads VIP plan configuration and the user's own VIP state, and places VIP purchase orders, each
 * through its own view interface. The constructor chosen fixes both the parse target and the view:
 * a VipInfo list, a single MyVipInfo, a single OpenVipInfo, or the default parsing for the raw
 * purchase response. Each request method resets requestInfo to its endpoint, adds any parameters,
 * and issues a get or post with no loading indicator, relaying the parsed result to the matching
 * view.
 */
package com.quatevex.master.ui.mine.presenter;

import android.content.Context;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.mvp.EntityType;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.quatevex.master.common.BaseRequestInfo;
import com.quatevex.master.ui.mine.model.MyVipInfo;
import com.quatevex.master.ui.mine.model.OpenVipInfo;
import com.quatevex.master.ui.mine.model.VipInfo;

import java.util.List;

public class VipPresenter extends BasePresenter {

    private IGetVipDescView iGetVipDescView;
    private IGetMyVipDescView iGetMyVipDescView;
    private IOpenVipDescView iOpenVipDescView;
    private IGetPurchaseVipView iGetPurchaseVipView;

    /**
     * Parses the response as a list of VipInfo, which the listener in getVipConfig expects.
     */
    public VipPresenter(Context context, IGetVipDescView iGetVipDescView) {
        super(context, VipInfo.class, EntityType.LIST);
        this.iGetVipDescView = iGetVipDescView;
    }

    public VipPresenter(Context context, IGetMyVipDescView iGetMyVipDescView) {
        // Parses a single MyVipInfo entity for getMyVip.
        super(context, MyVipInfo.class, EntityType.ENTITY);
        this.iGetMyVipDescView = iGetMyVipDescView;
    }

    public VipPresenter(Context context, IOpenVipDescView iOpenVipDescView) {
        super(context, OpenVipInfo.class, EntityType.ENTITY);
        this.iOpenVipDescView = iOpenVipDescView;
    }

    /**
     * Keeps the base presenter's default parsing. purchaseVip then reads the raw data string from
     * the BaseResponseBean.
     */
    public VipPresenter(Context context, IGetPurchaseVipView iGetPurchaseVipView) {
        super(context);
        this.iGetPurchaseVipView = iGetPurchaseVipView;
    }

    /**
     * isVip is not sent to the server. The listener captures it and passes it back to the view
     * alongside the config list.
     */
    public void getVipConfig(boolean isVip) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/vip/config/getVipConfig", true);
        get(false, new OnInterfaceRespListener<List<VipInfo>>() {
            @Override
            public void requestSuccess(List<VipInfo> vipDescs) {
                iGetVipDescView.VipDesc(vipDescs, isVip);
            }
        });
    }

    public void getMyVip() {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/vip/config/getMyVip", true);
        get(false, new OnInterfaceRespListener<MyVipInfo>() {
            @Override
            public void requestSuccess(MyVipInfo vipDesc) {
                iGetMyVipDescView.MyVipInfo(vipDesc);
            }
        });
    }

    /**
     * Posts openId, payType and vipConfigId to the purchase endpoint and passes the parsed
     * OpenVipInfo to the view. The parameters are added after getRequestInfo so they land on the
     * newly created request object.
     */
    public void openVip(String openId, String payType, String vipConfigId) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/policy/vip/order/purchaseVip", true);
        requestInfo.put("openId", openId);
        requestInfo.put("payType", payType);
        requestInfo.put("vipConfigId", vipConfigId);
        post(false, new OnInterfaceRespListener<OpenVipInfo>() {
            @Override
            public void requestSuccess(OpenVipInfo openVipInfo) {
                iOpenVipDescView.openVipSuccess(openVipInfo);
            }
        });
    }

    /**
     * Sends a GET with no parameters to the same endpoint that openVip posts to, and gives the
     * view the response's data field as a String.
     */
    public void purchaseVip() {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/policy/vip/order/purchaseVip", true);
        get(false, new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean response) {
                iGetPurchaseVipView.purchaseVip(response.getData());
            }
        });
    }

    public interface IGetVipDescView {
        void VipDesc(List<VipInfo> vipDescs, boolean isVip);
    }

    public interface IGetMyVipDescView {
        void MyVipInfo(MyVipInfo vipInfo);
    }

    public interface IOpenVipDescView {
        void openVipSuccess(OpenVipInfo openVipInfo);
    }

    public interface IGetPurchaseVipView {
        void purchaseVip(String content);
    }
}
