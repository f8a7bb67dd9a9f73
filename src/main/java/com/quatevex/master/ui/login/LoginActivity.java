/*
 * Lets a user enter a phone number and ask for a login SMS code. Each edit enables the login
 * button only while the number passes InputCheckUtil.checkPhoneNum. Tapping the button requires
 * the agreement checkbox to be checked, then sends the cleaned number through
 * AccountPresenter.sendCode. When the presenter calls back sendSuccess, the activity opens the
 * code entry screen with that number.
 */
package com.quatevex.master.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.framwork.baseapp.AppManager;
import com.quatevex.master.R;
import com.quatevex.master.common.AccountManger;
import com.quatevex.master.common.BaseActivity;
import com.quatevex.master.common.Goto;
import com.quatevex.master.ui.mine.presenter.AccountPresenter;
import com.quatevex.master.util.AgreementUtil;
import com.quatevex.master.util.InputCheckUtil;
import com.quatevex.master.util.PhoneTextWatcher;

public class LoginActivity extends BaseActivity implements AccountPresenter.ISendCodeView {


    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Created in initViewsAndEvents with this activity as its ISendCodeView, so its success
     * callback lands in sendSuccess.
     */
    private AccountPresenter codePresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initPUserInfo() {
        AccountManger.getInstance(mActivity).getUserInfo();
        super.initPUserInfo();
    }

    @Override
    protected void initViewsAndEvents() {
        AppManager.getAppManager().finishAllActivity(LoginActivity.class);
        codePresenter = new AccountPresenter(mActivity, this);

        AgreementUtil.setText(mActivity, tvAgreement);

        edtPhone.addTextChangedListener(new PhoneTextWatcher(edtPhone) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is checked again on every edit, so deleting one digit from a valid number
                // disables the button again.
                tvLogin.setEnabled(InputCheckUtil.checkPhoneNum(s.toString().trim()));
                super.afterTextChanged(s);
            }
        });
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // The agreement box is checked first. If it is unchecked, the user only gets a
                // toast asking them to accept the user service agreement and privacy policy, and
                // no code is requested.
                if (!check.isChecked()) {
                    toast("请同意《用户服务协议》和《隐私政策》");
                    return;
                }
                String phone = edtPhone.getText().toString().trim();
                // The trimmed text goes through InputCheckUtil.replacePhone before it reaches the
                // presenter.
                codePresenter.sendCode(InputCheckUtil.replacePhone(phone));
                break;
        }
    }

    @Override
    public void sendSuccess(String phone) {
        Goto.goCode(mActivity, phone);
    }
}
