package com.quatevex.master.util;

/**
 * 手机号校验
 */
public class InputCheckUtil {

    /**
     * 11 digits starting with 1, spaces ignored ("138 1234 5678" passes).
     */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && replacePhone(phone).matches("1\\d{10}");
    }

    /**
     * The number without spaces.
     */
    public static String replacePhone(String phone) {
        return phone == null ? "" : phone.replace(" ", "");
    }
}
