package com.quatevex.master.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quatevex.master.model.UserInfo;

/**
 * 用户信息存储: the user is kept as JSON under "userInfo" in SharedPreferences "app_sp".
 */
public class AccountManger {
    private static final String SP_NAME = "app_sp";
    private static final String KEY_USER = "userInfo";
    private static AccountManger instance;
    private Context context;

    private AccountManger() {
    }

    public static synchronized AccountManger getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManger();
        }
        // Keeps the latest application context, so a new Application is picked up.
        instance.context = context.getApplicationContext();
        return instance;
    }

    private SharedPreferences sp() {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored user, or null when nobody is logged in
     */
    public UserInfo getUserInfo() {
        String json = sp().getString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            clearUserInfo();
            return;
        }
        sp().edit().putString(KEY_USER, new Gson().toJson(userInfo)).commit();
    }

    public void clearUserInfo() {
        sp().edit().remove(KEY_USER).commit();
    }
}
