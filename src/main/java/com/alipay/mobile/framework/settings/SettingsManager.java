package com.alipay.mobile.framework.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Keeps the product settings (the app mode and the scope it was chosen for) across starts. */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    /** The result of a switch: errorCode 0 is success. */
    public interface SwitchResultCallback {
        void onResult(int errorCode, String msg);
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return LauncherApplicationAgent.getInstance().getApplicationContext()
                .getSharedPreferences("settings_manager", Context.MODE_PRIVATE);
    }

    public MpaasSettings getSettings() {
        SharedPreferences sp = preferences();
        return new MpaasSettings(sp.getString("app_mode", "normal"), sp.getString("app_mode_scope", "device"));
    }

    public void switchToAppMode(String appMode, SwitchResultCallback callback) {
        switchToAppMode(appMode, getSettings().getAppModeScope(), callback);
    }

    public void switchToAppMode(String appMode, String scope, SwitchResultCallback callback) {
        preferences().edit().putString("app_mode", appMode).putString("app_mode_scope", scope).apply();
        if (callback != null) {
            callback.onResult(0, "success");
        }
    }

    /** Whether the settings page offers the switch to this product mode. */
    public boolean shouldShowProductSwitchEntryFor(String appMode) {
        return true;
    }

    /** Whether the settings page offers the product switch at all. */
    public boolean shouldShowProductSwitchEntry() {
        return true;
    }
}
