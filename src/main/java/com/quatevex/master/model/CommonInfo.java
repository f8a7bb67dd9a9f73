package com.quatevex.master.model;

import java.io.Serializable;

/**
 * 描述:  app 通用信息
 */

public class CommonInfo implements Serializable {
    /**
     * Serializable, so the whole record can travel in an Intent or Bundle.
     */
    public String apk_ver; //当前定义版本号
    public String apk_url;
    public String apk_des;
    public int is_force; //是否强制更新 1 强制更新 0 非强制更新
    public String maintain_tips; //非空时 开启维护 并提示

    public int sendmessage_level; //消息级别选择
}
