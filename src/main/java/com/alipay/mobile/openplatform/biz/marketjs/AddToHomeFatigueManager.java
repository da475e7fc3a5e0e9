package com.alipay.mobile.openplatform.biz.marketjs;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Add-to-home exposure windows of the market page: right after a user tapped an add-to-home tip
 * (or component) of an app, an add of that app passes without the fatigue counts.
 */
public class AddToHomeFatigueManager {
    private static final long WINDOW_MS = 10 * 60 * 1000L;

    private static SharedPreferences prefs() {
        return LauncherApplicationAgent.getInstance().getApplicationContext().getSharedPreferences("add_to_home_fatigue", Context.MODE_PRIVATE);
    }

    private static boolean inWindow(String key) {
        long time = prefs().getLong(key, 0L);
        return time > 0 && System.currentTimeMillis() - time < WINDOW_MS;
    }

    public static void updateTipClickTime(String appId) {
        prefs().edit().putLong("tips_" + appId, System.currentTimeMillis()).apply();
    }

    public static boolean isTipsInExposureTime(String appId) {
        return inWindow("tips_" + appId);
    }

    public static boolean isComponentInExposureTime(String appId) {
        return inWindow("component_" + appId);
    }
}
