/*
 * Models a VIP purchase order: order number, pay type, days, config id, status and amount, plus
 * WeChat payment parameters in the nested WxPayInfoBean. All fields are private and the class
 * declares no accessors.
 */
package com.quatevex.master.ui.mine.model;

public class OpenVipInfo {

    private String orderNo;
    private Integer payType;
    private WxPayInfoBean wxPayInfo;
    private Integer vipDay;
    private String vipConfigName;
    private Integer id;
    private Integer orderStatus;
    /**
     * createTime is an Integer here, while PayInfo keeps it as a String.
     */
    private Integer createTime;
    private Integer vipConfigId;
    private Integer payMoney;

    public static class WxPayInfoBean {

        private String appId;
        private String nonceStr;
        private String packageValue;
        private String partnerId;
        private String prepayId;
        private String sign;
        private String timeStamp;

    }
}
