/*
 * Static helpers that read strings and ints from a fastjson JSONObject and parse text into one.
 * Instead of throwing, they return the caller's default or null on a null object, a missing key or
 * bad input.
 */
package com.pelrilia.leopard.infra.base.api.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Null-safe reads of fastjson objects. */
public class JSONUtil {
    public static String getString(JSONObject json, String key) {
        // A null object or a missing key gives null.
        return getString(json, key, null);
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        String value = json == null ? null : json.getString(key);
        return value != null ? value : defaultValue;
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        try {
            // getInteger throws when the value cannot be converted. The catch turns that into the
            // default, so "abc" yields defaultValue.
            Integer value = json == null ? null : json.getInteger(key);
            return value != null ? value : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** The text as a JSON object, null when it is empty or not an object. */
    public static JSONObject parseObject(String text) {
        try {
            // Null and empty text skip parsing, and any RuntimeException from fastjson for
            // unparsable text comes back as null.
            return text == null || text.isEmpty() ? null : JSON.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
