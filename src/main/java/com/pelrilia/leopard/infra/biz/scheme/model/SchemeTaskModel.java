/*
 * Thread-safe key-value bag built on a ConcurrentHashMap, so several threads can store and read
 * parameters without outside locking. The typed put methods silently drop empty keys and null
 * values, and putString also drops empty strings, because ConcurrentHashMap rejects null keys and
 * values. The typed getters fall back to a default when the key is missing or holds another type.
 */
package com.pelrilia.leopard.infra.biz.scheme.model;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeTaskModel {
    private ConcurrentHashMap<String, Object> mGlobalParam;


    public SchemeTaskModel() {
        mGlobalParam = new ConcurrentHashMap<>();
    }

    public boolean containsKey(String key) {
        return mGlobalParam.containsKey(key);
    }

    /**
     * A null key makes ConcurrentHashMap throw NullPointerException here, while the put methods
     * just ignore it.
     */
    public Object get(String key) {
        return mGlobalParam.get(key);
    }

    /**
     * Only an exact Long matches: after putInt("n", 5), getLong("n", 0) returns 0 because the
     * stored value is an Integer.
     */
    public Long getLong(String key, long defaultValue) {
        Object obj = mGlobalParam.get(key);
        if (obj instanceof Long) {
            return (Long) obj;
        }
        return defaultValue;
    }

    public String getString(String key) {
        Object obj = mGlobalParam.get(key);
        if (obj instanceof String) {
            return (String) obj;
        }
        // A missing key and a non-String value both give an empty string, and putString never
        // stores one, so an empty result always means "no string".
        return "";
    }

    public Set<String> keySet() {
        // Called through AbstractMap so the Map.keySet() signature is used instead of ConcurrentHashMap's KeySetView
        return ((AbstractMap<String, Object>) mGlobalParam).keySet();
    }

    public void putBoolean(String key, Boolean value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            mGlobalParam.put(key, value);
        }
    }

    public void putInt(String key, Integer value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            mGlobalParam.put(key, value);
        }
    }

    public void putLong(String key, Long value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            mGlobalParam.put(key, value);
        }
    }

    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            mGlobalParam.put(key, value);
        }
    }
}
