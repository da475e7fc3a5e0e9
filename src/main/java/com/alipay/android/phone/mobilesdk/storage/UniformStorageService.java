/*
 * Caches one UniformSharedPreferences for each biz and group pair in a static map, guarded by the
 * class lock, so all callers share the same pending edit.
 */
package com.alipay.android.phone.mobilesdk.storage;

import android.content.Context;

import com.alipay.android.phone.mobilesdk.storage.sp.UniformSharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** Opens the preferences of a business (biz) group; one instance per business and group. */
public class UniformStorageService {
    private static final Map<String, UniformSharedPreferences> sInstances = new HashMap<>();

    public static synchronized UniformSharedPreferences getSharedPreferences(Context context, String biz, String group) {
        // The cache key joins with '/' but the file name joins with '_', and a biz equal to its
        // group uses the group alone: ("a","a") opens file a, while ("a","b") opens a_b.
        String key = biz + "/" + group;
        UniformSharedPreferences prefs = sInstances.get(key);
        if (prefs == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            prefs = new UniformSharedPreferences(app, biz.equals(group) ? group : biz + "_" + group);
            sInstances.put(key, prefs);
        }
        return prefs;
    }
}
