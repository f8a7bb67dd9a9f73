package com.quatevex.master.util;

/**
 * 头像文字
 */
public class TextUtil {

    /**
     * The last two characters of the nickname (the whole name when shorter), "" for null.
     */
    public static String textName(String nickName) {
        if (nickName == null) {
            return "";
        }
        String name = nickName.trim();
        int count = name.codePointCount(0, name.length());
        if (count <= 2) {
            return name;
        }
        return name.substring(name.offsetByCodePoints(name.length(), -2));
    }
}
