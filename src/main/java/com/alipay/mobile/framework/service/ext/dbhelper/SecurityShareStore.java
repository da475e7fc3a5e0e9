package com.alipay.mobile.framework.service.ext.dbhelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Values shared by the app's bundles (the signed-in user id ...), kept in the preference file "secuitySharedDataStore". */
public final class SecurityShareStore {
    private static final String STORE = "secuitySharedDataStore";

    private SecurityShareStore() {
    }

    private static SharedPreferences store() {
        return LauncherApplicationAgent.getInstance().getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static String getStringV2(String key) {
        return store().getString(key, null);
    }

    /** Read during start-up; the default when nothing is stored. */
    public static String getStringV2InStartup(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    public static boolean putStringV2(String key, String value) {
        return store().edit().putString(key, value).commit();
    }
}
