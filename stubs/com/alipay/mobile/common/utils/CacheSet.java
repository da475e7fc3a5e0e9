// Stand-in for the mobile-common key/value cache (outside code): string values kept in the app's preferences.
package com.alipay.mobile.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class CacheSet {
    private static volatile CacheSet instance;
    private final SharedPreferences preferences;

    private CacheSet(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("CacheSet", Context.MODE_PRIVATE);
    }

    public static CacheSet getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheSet.class) {
                if (instance == null) {
                    instance = new CacheSet(context);
                }
            }
        }
        return instance;
    }

    /** null when nothing is stored under the key. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
