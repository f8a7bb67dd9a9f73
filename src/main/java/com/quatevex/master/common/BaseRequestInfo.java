package com.quatevex.master.common;

import android.content.Context;
import android.text.TextUtils;

import com.quatevex.master.model.UserInfo;

import java.util.HashMap;

/**
 * 请求参数: "url" holds the path, "Authorization" the token, every other key is a parameter.
 */
public class BaseRequestInfo {
    private static BaseRequestInfo instance;
    private Context context;

    private BaseRequestInfo() {
    }

    public static synchronized BaseRequestInfo getInstance(Context context) {
        if (instance == null) {
            instance = new BaseRequestInfo();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public HashMap<String, Object> getRequestInfo(String path, boolean needToken) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", path);
        if (needToken) {
            UserInfo user = AccountManger.getInstance(context).getUserInfo();
            if (user != null && !TextUtils.isEmpty(user.access_token)) {
                // A profile fetched later may carry no token_type; bearer is the default then.
                String type = TextUtils.isEmpty(user.token_type) ? "bearer" : user.token_type;
                map.put("Authorization", type + " " + user.access_token);
            }
        }
        return map;
    }
}
