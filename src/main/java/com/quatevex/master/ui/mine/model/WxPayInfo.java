/*
 * WeChat pay parameters; PayPresenter.wxpay copies these lowercase fields one by one into a
 * PayReq.
 */
package com.quatevex.master.ui.mine.model;

/**
 * 微信支付实体类
 */
public class WxPayInfo {

    public String appid;
    public String noncestr;
    public String packagevalue;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;


}
