/*
 * Receives payment responses from the WeChat SDK. onCreate and onNewIntent hand the intent to
 * IWXAPI.handleIntent, which calls back into onResp. onResp maps the error code to success, cancel
 * or error on the shared PayListenerUtils and then closes the activity.
 */
package com.quatevex.master.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quatevex.master.util.PayListenerUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调: hands the result to PayListenerUtils and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest response when the running instance is
        // reused instead of a new one being created.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // 支付只有回调, 没有请求
    }

    @Override
    public void onResp(BaseResp resp) {
        // 0 成功, -2 用户取消, 其他 失败
        if (resp.errCode == 0) {
            PayListenerUtils.getInstance(this).addSuccess();
        } else if (resp.errCode == -2) {
            PayListenerUtils.getInstance(this).addCancel();
        } else {
            PayListenerUtils.getInstance(this).addError();
        }
        // The activity closes after relaying any code, so it has no screen of its own to stay on.
        finish();
    }
}
