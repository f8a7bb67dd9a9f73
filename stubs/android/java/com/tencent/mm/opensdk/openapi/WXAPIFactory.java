// Stand-in for the WeChat SDK com.tencent.mm.opensdk.openapi.WXAPIFactory (billing). There is no WeChat
// app: sendReq of a PayReq answers at once by starting <package>.wxapi.WXPayEntryActivity, whose
// handleIntent hands a PayResp to its handler. The answer is cancelled (errCode -2) unless a test's own
// call to setTestErrCode chose another; an intent that sendReq did not make is refused.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WXAPIFactory {
    private static final String EXTRA_COMMAND = "_wxapi_command_type";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String EXTRA_CHECKSUM = "_mmessage_checksum";
    // errCode of each answer sendReq started, by checksum; each is handled once
    private static final Map<String, Integer> ANSWERS = new ConcurrentHashMap<>();
    private static volatile int testErrCode = -2;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context, appId);
    }

    // For tests only: 0 answers paid, -1 failed, -2 cancelled
    public static void setTestErrCode(int errCode) {
        testErrCode = errCode;
    }

    private static class WXApi implements IWXAPI {
        private final Context context;
        private String appId;

        WXApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (TextUtils.isEmpty(appId) || req == null || req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX
                    || !((PayReq) req).checkArgs()) {
                return false;
            }
            String checksum = UUID.randomUUID().toString();
            Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                    .putExtra(EXTRA_COMMAND, req.getType())
                    .putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId)
                    .putExtra(EXTRA_CHECKSUM, checksum);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ANSWERS.put(checksum, testErrCode);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                ANSWERS.remove(checksum);
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Integer errCode = intent == null ? null : ANSWERS.remove(String.valueOf(intent.getStringExtra(EXTRA_CHECKSUM)));
            if (errCode == null || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            resp.errStr = errCode == 0 ? null : errCode == -2 ? "用户取消" : "支付失败";
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
