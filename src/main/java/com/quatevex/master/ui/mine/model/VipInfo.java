/*
 * VIP plan data. OpenVipAdapter switches between the three vipPagePicUrl variants for each row,
 * and VipAdapter lists the vipLegalInfoList entries by their val.
 */
package com.quatevex.master.ui.mine.model;

import java.util.List;

/**
 * 会员信息实体类
 */
public class VipInfo {

    public String vipPicUrl;
    public String vipName;
    public String picUrlBef;
    public String id;
    public String vipInfoPicUrl;
    public String vipPagePicUrl;
    public String vipPagePicUrlAsh;
    public String vipPagePicUrlSelect;
    public Integer vipDay;
    public Double vipMoney;
    public List<VipLegalInfoListBean> vipLegalInfoList;

    public static class VipLegalInfoListBean {

        public String val;


    }
}
