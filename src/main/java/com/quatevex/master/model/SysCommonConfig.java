/*
 * Plain config entry with an id, code name, code, value and picture URL.
 */
package com.quatevex.master.model;

public class SysCommonConfig {
    public Integer id;
    public String codeName;//code名字
    public String code;
    public String value;
    public String picUrl;
}
