package com.example.framwork.noHttp;

import android.content.Context;

import com.example.framwork.noHttp.Bean.BaseResponseBean;

/**
 * Registered once through BasePresenter.init; asked about every answer before the listener.
 * Returning true from either method stops the normal handling (requestFinish still runs).
 */
public interface FilterExecuteLinstener {

    boolean logoutOfDate(BaseResponseBean bean, int code);

    boolean filterOperation(Context context, BaseResponseBean bean, boolean isFromCache, int code);
}
