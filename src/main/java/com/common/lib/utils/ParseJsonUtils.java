/*
 * Converts a JSON string into an instance of the given class using one shared Gson instance.
 */
package com.common.lib.utils;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class ParseJsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T getBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
