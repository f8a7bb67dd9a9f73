package com.example.framwork.utils;

public class StringUtils {

    /**
     * @return true for null or a string that is blank after trim
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
