package com.alipay.mobile.quinox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** The app's preference files: the default one (<package>_preferences) and named ones. */
public class SharedPreferenceUtil {
    private static final SharedPreferenceUtil INSTANCE = new SharedPreferenceUtil();

    public static SharedPreferenceUtil getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getDefaultSharedPreference(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    /** A switch stored in the app's default preference file; the default when it is not stored. */
    public static Boolean getConfigForKeyFromSp(String key, boolean defaultValue) {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        return getInstance().getDefaultSharedPreference(context).getBoolean(key, defaultValue);
    }

    /** The app's default preference file, or null before the application context exists. */
    public static SharedPreferences defaultSp() {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        return context == null ? null : getInstance().getDefaultSharedPreference(context);
    }
}
