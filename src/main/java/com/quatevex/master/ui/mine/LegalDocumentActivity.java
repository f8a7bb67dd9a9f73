/*
 * Lists three legal documents and opens each one in the shared web view screen when it is tapped.
 */
package com.quatevex.master.ui.mine;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.example.framwork.base.BaseGoto;
import com.quatevex.master.R;
import com.quatevex.master.common.AppConfig;
import com.quatevex.master.common.BaseTitleActivity;

public class LegalDocumentActivity extends BaseTitleActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_legal_document;
    }

    @Override
    protected String getActionBarTitle() {
        return "法律文件";
    }
    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
    }


    @OnClick({R.id.payment_authorization, R.id.privacy_policy, R.id.service_agreement})
    public void onViewClicked(View view) {
        // Each case passes BaseGoto.toWebView a title, the back_black back icon and a page path
        // appended to AppConfig.SERVICE_PATH. Ids outside these three do nothing.
        switch (view.getId()) {
            case R.id.payment_authorization://付款授权服务协议
                BaseGoto.toWebView(mActivity, "付款授权服务协议", R.drawable.back_black, AppConfig.SERVICE_PATH+"/imgs/clumsy-imgs/hkxy.html");
                break;
            case R.id.privacy_policy://隐私政策
                BaseGoto.toWebView(mActivity, "隐私政策", R.drawable.back_black, AppConfig.SERVICE_PATH+"/imgs/clumsy-imgs/yssy.html");
                break;
            case R.id.service_agreement://用户服务协议
                BaseGoto.toWebView(mActivity, "用户服务协议", R.drawable.back_black, AppConfig.SERVICE_PATH+"/imgs/clumsy-imgs/fwxy.html");
                break;
        }
    }
}
