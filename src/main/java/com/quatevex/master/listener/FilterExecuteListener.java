/*
 * Implements the framework's response-filter hook with both checks returning false, so no response
 * is treated as an expired login or filtered here.
 */
package com.quatevex.master.listener;

import android.content.Context;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.FilterExecuteLinstener;

/**
 * 描述:   过滤请求结果 比如重新登录/ 账号冻结等
 */


public class FilterExecuteListener implements FilterExecuteLinstener{
    @Override
    public boolean logoutOfDate(BaseResponseBean bean, int code) {
        return false;
    }

    @Override
    public boolean filterOperation(Context context, BaseResponseBean bean, boolean isFromCache, int code) {
        return false;
    }


}
