/*
 * Holds the user's VIP record: id, type, name, end time, and an isEffective flag kept as an int.
 */
package com.quatevex.master.ui.mine.model;

/**
 * 我的vip信息实体类
 */
public class MyVipInfo {

    public String id;
    public int vipType;
    public String vipName;
    public String endTime;
    public int isEffective;

}
