package com.example.framwork.noHttp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.framwork.noHttp.Bean.BaseResponseBean;

/**
 * Callbacks of one request, all on the main thread; requestFinish always comes last.
 */
public abstract class OnInterfaceRespListener<T> {
    // set by BasePresenter, used only for the default failure toast
    private Context toastContext;

    public void bindContext(Context context) {
        this.toastContext = context;
    }

    public abstract void requestSuccess(T bean);

    public void requestFailed(int httpCode, BaseResponseBean bean, Exception e, String msg) {
        if (toastContext != null && !TextUtils.isEmpty(msg)) {
            Context app = toastContext.getApplicationContext();
            Toast.makeText(app != null ? app : toastContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void requestFinish() {
    }
}
