/*
 * Places a VIP order, then runs the payment with Alipay or WeChat depending on payType. On
 * success, payType "2" parses the reply into PayInfo and passes its WeChat fields to wxpay, while
 * "1" hands the raw reply data to alipay as the order string. Alipay results come back to mHandler
 * from a worker thread. The listener registered with PayListenerUtils in the constructor turns
 * success into paySuccess and turns failure or cancel into toasts.
 */
package com.quatevex.master.ui.mine.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;
import com.quatevex.master.common.BaseRequestInfo;
import com.quatevex.master.ui.mine.model.PayInfo;
import com.quatevex.master.ui.mine.model.WxPayInfo;
import com.quatevex.master.util.PayListenerUtils;
import com.quatevex.master.util.PayResultListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayPresenter extends BasePresenter {
    private IPayView iPayView;
    /**
     * The Activity kept for Alipay's PayTask, whose constructor takes an Activity.
     */
    private Activity mContext;

    public PayPresenter(Activity context, IPayView iPayView) {
        super(context);
        this.mContext = context;
        this.iPayView = iPayView;
        // Registered each time a presenter is built; the listener refers to this presenter's view
        // and context.
        PayListenerUtils.getInstance(context).addListener(new PayResultListener() {
            @Override
            public void onPaySuccess() {
                iPayView.paySuccess();
            }

            @Override
            public void onPayError() {
                ToastUtil.show(context, "支付失败，请稍后重试");
            }

            @Override
            public void onPayCancel() {
                ToastUtil.show(context, "取消支付");
            }
        });
    }

    public void postOrder(String payType, String vipConfigId) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/policy/vip/order/purchaseVip", true);
        requestInfo.put("payType", payType);//支付类型:1-支付宝,2-微信
        requestInfo.put("vipConfigId", vipConfigId);//vip配置id
        post("支付中...", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean response) {
                // If payType is anything other than "1" or "2", a successful order reply is not
                // used.
                if ("2".equals(payType)) {
                    PayInfo payInfo = JSONUtils.jsonString2Bean(response.getData(), PayInfo.class);
                    wxpay(payInfo.wxPayInfo);
                } else if ("1".equals(payType)) {
                    alipay(response.getData());
                }
            }

            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception e, String message) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null.
                ToastUtil.show(context, bean.getMessage() + "");
            }
        });
    }

    public interface IPayView {
        void paySuccess();
    }

    //微信支付
    private IWXAPI api;

    private void wxpay(WxPayInfo wxPayInfo) {
        // A new IWXAPI is created and registered for every WeChat payment and replaces the
        // previous one in api.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq payRequest = new PayReq();
        payRequest.appId = wxPayInfo.appid;
        payRequest.partnerId = wxPayInfo.partnerid;
        payRequest.prepayId = wxPayInfo.prepayid;
        payRequest.packageValue = wxPayInfo.packagevalue;
        payRequest.nonceStr = wxPayInfo.noncestr;
        payRequest.timeStamp = wxPayInfo.timestamp;
        payRequest.sign = wxPayInfo.sign;
        // sendReq only hands the request to the WeChat app; the payment outcome does not come back
        // through this method.
        api.sendReq(payRequest);
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that creates the presenter, so
     * handleMessage runs there. That lets it call the view and show toasts after the worker thread
     * finishes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Map<String, String> map = (Map<String, String>) msg.obj;//解析结果
                String resultStatus = map.get("resultStatus");
                // resultStatus "9000" counts as success and "4000" as failure. Every other code
                // falls through to the cancel toast.
                if (resultStatus.equals("4000")) {
                    ToastUtil.show(context, "支付失败，请稍后重试");
                } else if (resultStatus.equals("9000")) {
                    iPayView.paySuccess();
                } else {
                    ToastUtil.show(context, "取消支付");
                }
            }
        }
    };

    //支付宝支付
    private void alipay(String orderString) {
        final String orderInfo = orderString;// 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                // payV2 blocks until the Alipay flow ends, so this runs on its own thread. It
                // posts the result map to mHandler with what set to 1, the only value
                // handleMessage acts on.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
