package com.alipay.mobileaix.maiconfig.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobileaix.Util;

import java.util.ArrayList;
import java.util.List;

/** Typed reads of the module's switches from the config service. */
public class ConfigUtils {
    public static String getString(String key, String def) {
        String v = Util.getConfig(key);
        return TextUtils.isEmpty(v) ? def : v;
    }

    public static boolean getBoolean(String key, boolean def) {
        String v = Util.getConfig(key);
        return TextUtils.isEmpty(v) ? def : "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /** A JSON array of strings; empty when unset or malformed. */
    public static List<String> getStringList(String key) {
        String v = Util.getConfig(key);
        try {
            if (!TextUtils.isEmpty(v)) {
                return JSON.parseArray(v, String.class);
            }
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }
}
