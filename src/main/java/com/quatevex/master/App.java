/*
 * Sets up process-wide state when the app starts. The network layer gets the service address and a
 * result filter, and image loading gets its base path. The saved night mode is then applied before
 * any screen opens.
 */
package com.quatevex.master;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.utils.SPUtils;
import com.quatevex.master.common.AppConfig;
import com.quatevex.master.listener.FilterExecuteListener;

/**
 * 描述:   应用入口，配置网络请求的服务地址和结果过滤，应用保存的夜间模式
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BasePresenter.init(AppConfig.SERVICE_PATH, new FilterExecuteListener());
        ImageLoaderUtils.imageBase = AppConfig.SERVICE_IMAGE_PATH;
        applyDarkMode(this);
    }

    /**
     * "isBLack" 为 "1" 时夜间模式，否则日间
     */
    public static void applyDarkMode(Context context) {
        // Any stored value other than the string "1", including a missing one, gives day mode.
        AppCompatDelegate.setDefaultNightMode("1".equals(SPUtils.getInstance().readObject(context, "isBLack"))
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
