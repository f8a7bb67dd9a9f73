package com.example.framwork.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JSONUtils {
    private static final Gson GSON = new Gson();

    /**
     * Parses json into clazz; null for null or malformed text.
     */
    public static <T> T jsonString2Bean(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
