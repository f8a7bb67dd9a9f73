/*
 * Loads the user's profile and saves edits to it, through requests built by BaseRequestInfo. Each
 * constructor sets only one view, so getUser needs the IGetUserView instance and editUser the
 * IEditUserView one.
 */
package com.quatevex.master.ui.mine.presenter;

import android.content.Context;

import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.mvp.EntityType;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.StringUtils;
import com.quatevex.master.common.BaseRequestInfo;
import com.quatevex.master.model.UserInfo;

public class MyUserPresenter extends BasePresenter {
    private IEditUserView iEditUserView;
    private IGetUserView iGetUserView;

    public MyUserPresenter(Context context, IEditUserView iEditUserView) {
        super(context);
        this.iEditUserView = iEditUserView;
    }

    public MyUserPresenter(Context context, IGetUserView iGetUserView) {
        // Typed base constructor, so getUser's listener receives a UserInfo.
        super(context, UserInfo.class, EntityType.ENTITY);
        this.iGetUserView = iGetUserView;
    }

    public void getUser() {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/api/user/userInfo", true);
        get(false, new OnInterfaceRespListener<UserInfo>() {
            @Override
            public void requestSuccess(UserInfo response) {
                iGetUserView.getUserSuccess(response);
            }

            @Override
            public void requestFinish() {
                super.requestFinish();
                iGetUserView.getUserRequestFinish();
            }
        });
    }

    public void editUser(String path, String nickName) {
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("/api/user/editInfo", true);
        // Only non-empty values are sent. A call with just a nickname sends no pic key, and with
        // both empty the request goes out with neither key.
        if (!StringUtils.isEmpty(path)) {
            requestInfo.put("pic", path);
        }
        if (!StringUtils.isEmpty(nickName)) {
            requestInfo.put("nickName", nickName);
        }

        // Sent as a PUT with a progress message; the view hears only of success.
        put(true, "保存中...", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean response) {
                iEditUserView.editUserSuccess();
            }
        });
    }

    public interface IEditUserView {
        void editUserSuccess();
    }

    public interface IGetUserView {
        void getUserSuccess(UserInfo userInfo);

        void getUserRequestFinish();
    }
}
