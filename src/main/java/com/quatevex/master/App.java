package com.quatevex.master;

import android.app.Application;

import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.mvp.BasePresenter;
import com.quatevex.master.common.AppConfig;
import com.quatevex.master.listener.FilterExecuteListener;

/**
 * 描述:   应用入口，配置网络请求的服务地址和结果过滤
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BasePresenter.init(AppConfig.SERVICE_PATH, new FilterExecuteListener());
        ImageLoaderUtils.imageBase = AppConfig.SERVICE_IMAGE_PATH;
    }
}
