/*
 * Holds every value in one ConcurrentHashMap under the key owner + "|" + key, so group plays no
 * part in lookups and equal keys under two owners stay separate. onDestroy empties the map.
 */
package com.alipay.mobile.framework.service.common.impl;

import android.os.Bundle;

import com.alipay.mobile.framework.service.common.GenericMemCacheService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The memory cache: values live as long as the process; a null value removes the key. */
public class GenericMemCacheServiceImpl extends GenericMemCacheService {
    private final Map<String, Object> mValues = new ConcurrentHashMap<>();

    @Override
    public Object get(String owner, String key) {
        // A null owner becomes "null" in the key, e.g. owner null and key "k" read "null|k".
        return key == null ? null : mValues.get(owner + "|" + key);
    }

    @Override
    public void put(String owner, String group, String key, Object value) {
        if (key == null) {
            return;
        }
        // ConcurrentHashMap throws on a null value, so null is turned into a removal.
        if (value == null) {
            mValues.remove(owner + "|" + key);
        } else {
            mValues.put(owner + "|" + key, value);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        mValues.clear();
    }
}
