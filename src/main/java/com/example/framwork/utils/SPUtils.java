package com.example.framwork.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具: every value is kept as text in the file "app_sp".
 */
public class SPUtils {
    private static final String SP_NAME = "app_sp";
    private static SPUtils instance;

    private SPUtils() {
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores String.valueOf(value); a null value removes the key.
     */
    public void saveObject(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }

    /**
     * @return the stored text, or null when the key is absent
     */
    public String readObject(Context context, String key) {
        Object value = sp(context).getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }
}
