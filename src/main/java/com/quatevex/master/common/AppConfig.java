package com.quatevex.master.common;

/**
 * 服务地址配置 (not final: tests point the app at another port)
 */
public class AppConfig {
    public static String SERVICE_PATH = "http://127.0.0.1:8086";
    public static String SERVICE_IMAGE_PATH = SERVICE_PATH + "/imgs/";
}
