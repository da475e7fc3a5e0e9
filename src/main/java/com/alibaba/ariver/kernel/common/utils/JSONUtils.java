/*
 * Each getter accepts a null object and returns the default instead of throwing, and parseObject
 * also returns null on failure.
 */
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Null-safe reads from fastjson objects. */
public class JSONUtils {
    public static String getString(JSONObject object, String key) {
        return getString(object, key, null);
    }

    public static String getString(JSONObject object, String key, String defaultValue) {
        // A key that is present with a JSON null value also yields the default.
        String value = object == null ? null : object.getString(key);
        return value == null ? defaultValue : value;
    }

    public static int getInt(JSONObject object, String key, int defaultValue) {
        // Unboxing happens only after the null check, so a missing key returns defaultValue rather
        // than throwing.
        Integer value = object == null ? null : object.getInteger(key);
        return value == null ? defaultValue : value;
    }

    /** The JSON object of text, null when text is not one. */
    public static JSONObject parseObject(String text) {
        try {
            return text == null ? null : JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
