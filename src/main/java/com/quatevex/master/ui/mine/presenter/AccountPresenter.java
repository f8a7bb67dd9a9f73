/*
 * Sends an SMS code and logs in with it, using POST requests built by BaseRequestInfo and
 * reporting to one of two view callbacks. Each constructor stores just one view. So sendCode needs
 * the ISendCodeView constructor and login needs the IPhoneLoginView one; the other field stays
 * null, and its success call would throw.
 */
package com.quatevex.master.ui.mine.presenter;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.mvp.EntityType;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.quatevex.master.common.BaseRequestInfo;
import com.quatevex.master.model.UserInfo;

/**
 * 验证码登录
 */
public class AccountPresenter extends BasePresenter {
    private ISendCodeView iSendCodeView;

    private IPhoneLoginView iPhoneLoginView;

    /**
     * Uses the base constructor without a response type; sendCode's listener receives the
     * BaseResponseBean.
     */
    public AccountPresenter(Context context, ISendCodeView iSendCodeView) {
        super(context);
        this.iSendCodeView = iSendCodeView;
    }

    public void sendCode(final String phone) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/api/login/api/sendPhoneSms", false);
        requestInfo.put("plantForm", 0);//手机类型:0-android
        // This device's JPush registration ID, sent along with the phone number.
        requestInfo.put("registrationid",  JPushInterface.getRegistrationID(context));
        requestInfo.put("userMobile", phone);
        post("发送中...", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean response) {
                // Hands back the phone that was passed in, not a value from the reply.
                iSendCodeView.sendSuccess(phone);
            }
        });
    }

    public interface ISendCodeView {
        void sendSuccess(String phone);
    }


    /**
     * 短信登录
     */
    public AccountPresenter(Context context, IPhoneLoginView iPhoneLoginView) {
        // Passes UserInfo.class with EntityType.ENTITY, matching the UserInfo type that login's
        // listener receives.
        super(context, UserInfo.class, EntityType.ENTITY);
        this.iPhoneLoginView = iPhoneLoginView;
    }

    public void login(String phone, String code) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/login?grant_type=app", false);
        // The phone sits between fixed parts: for phone 12345 the principal is "SMS@12345@0". The
        // SMS code goes in credentials.
        requestInfo.put("principal", "SMS@" + phone + "@0");
        requestInfo.put("credentials", code);
        post("登录中...", new OnInterfaceRespListener<UserInfo>() {

            @Override
            public void requestSuccess(UserInfo response) {
                iPhoneLoginView.loginSuccess(response);
            }

            @Override
            public void requestFailed(int code, BaseResponseBean bean, Exception e, String message) {
                // Only the view shows the failure, so its message appears once.
                iPhoneLoginView.loginError(code, bean, e, message);
            }
        });
    }

    public interface IPhoneLoginView {
        void loginSuccess(UserInfo response);

        void loginError(int code, BaseResponseBean bean, Exception e, String message);
    }
}
