/*
 * Shows the code entry screen for the phone number passed in the "phone" extra and logs the user
 * in with the typed code. One AccountPresenter resends codes and another performs the login. A
 * countdown on the resend view starts when the screen opens and again after each successful
 * resend. On login success the user info is stored, this screen finishes and the main screen
 * opens.
 */
package com.quatevex.master.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.quatevex.master.R;
import com.quatevex.master.common.AccountManger;
import com.quatevex.master.common.BaseTitleActivity;
import com.quatevex.master.common.Goto;
import com.quatevex.master.model.UserInfo;
import com.quatevex.master.ui.mine.presenter.AccountPresenter;
import com.quatevex.master.util.TimerUtil;
import com.quatevex.master.widget.MobileVerifyView;

public class SmsCodeActivity extends BaseTitleActivity implements AccountPresenter.IPhoneLoginView, AccountPresenter.ISendCodeView {


    @BindView(R.id.send_code)
    TextView tvTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.moblie_view)
    MobileVerifyView moblieView;

    private String phone;
    /**
     * Drives the countdown text on the resend view; each call to timers() starts a run.
     */
    private TimerUtil timers;

    private AccountPresenter loginPresenter;
    private AccountPresenter codePresenter;

    @Override
    protected String getActionBarTitle() {
        return "";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_code;
    }

    @Override
    protected void getIntentData(Intent intent) {
        phone = intent.getStringExtra("phone");
    }

    @Override
    protected void initViewsAndEvents() {
        timers = new TimerUtil(tvTime);
        timers.timers();

        tvPhone.setText("验证码已发送至" + phone);

        // This activity implements both view interfaces, so the casts pick the presenter
        // constructor for each one.
        loginPresenter = new AccountPresenter(mActivity, (AccountPresenter.IPhoneLoginView) this);
        codePresenter = new AccountPresenter(mActivity, (AccountPresenter.ISendCodeView) this);

        moblieView.setTextWatcher(new MobileVerifyView.MobileTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                // Login is enabled once at least six characters are entered; for example, five
                // digits leave it disabled.
                tvLogin.setEnabled(text.length()>=6);
            }
        });
    }

    @OnClick({R.id.tv_login, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // Sends a new code; the countdown restarts once it is sent (sendSuccess).
                codePresenter.sendCode(phone);
                break;
            case R.id.tv_login:
                // The code is read straight from the verify view's edit text and trimmed before it
                // is sent.
                String code = moblieView.getEdittext().getText().toString().trim();
                loginPresenter.login(phone, code);
                break;
        }
    }

    @Override
    public void sendSuccess(String phone) {
        timers.timers();
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        // The user info is saved first; after that this screen closes and the main screen opens.
        AccountManger.getInstance(mActivity).setUserInfo(userInfo);
        finish();
        Goto.goMain(mActivity);
    }

    @Override
    public void loginError(int code, BaseResponseBean baseBean, Exception exception, String msg) {
        // Only the message is shown; the code, bean and exception are ignored.
        toast(msg);
    }
}
