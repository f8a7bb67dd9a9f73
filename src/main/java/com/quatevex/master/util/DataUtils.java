/*
 * Turns epoch-millisecond text into a day-precision date. SimpleDateFormat renders the date in the
 * device's default time zone, because no other zone is set here.
 */
package com.quatevex.master.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DataUtils {

    /**
     * Epoch-millisecond text to "yyyy-MM-dd"; null, empty or non-numeric text gives "".
     */
    public static String timestampToString(String time) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        try {
            long millis = Long.parseLong(time.trim());
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
