package com.alipay.pushsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A preference file of the push SDK: subclasses name the file; reads and writes hold {@link #lock}.
 */
public abstract class PushPreferencesBase {
    public final Object lock = new Object();
    public final Context context;

    public PushPreferencesBase(Context context) {
        this.context = context;
    }

    public abstract String getPrefsName();

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        synchronized (lock) {
            return getPreferences().getString(key, null);
        }
    }

    public boolean putString(String key, String value) {
        synchronized (lock) {
            return getPreferences().edit().putString(key, value).commit();
        }
    }
}
