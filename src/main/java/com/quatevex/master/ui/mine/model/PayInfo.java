/*
 * Order reply that PayPresenter parses from the response data in its WeChat branch. Only wxPayInfo
 * is read there, to build the WeChat pay request.
 */
package com.quatevex.master.ui.mine.model;

/**
 * 获取支付信息实体类
 */
public class PayInfo {

    public String orderNo;
    public WxPayInfo wxPayInfo;
    public Integer payType;
    public Integer vipDay;
    public String id;
    public Integer orderStatus;
    public String createTime;
    public String vipConfigId;
    public Double payMoney;


}
