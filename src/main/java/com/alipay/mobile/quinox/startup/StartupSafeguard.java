package com.alipay.mobile.quinox.startup;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.quinox.utils.ContextHolder;

/**
 * Records the state of the current start in the preferences "startup_safeguard": whether a start
 * is still pending, whether it crashed, and the start's parameters.
 */
public class StartupSafeguard {
    private static final StartupSafeguard INSTANCE = new StartupSafeguard();

    public static StartupSafeguard getInstance() {
        return INSTANCE;
    }

    private SharedPreferences.Editor edit() {
        return ContextHolder.getContext().getSharedPreferences("startup_safeguard", Context.MODE_PRIVATE).edit();
    }

    public void setStartupPending(boolean pending) {
        edit().putBoolean("startup_pending", pending).apply();
    }

    public void setStartupCrash(boolean crash) {
        edit().putBoolean("startup_crash", crash).apply();
    }

    public void updateStartupParams(String key, String value) {
        edit().putString("param_" + key, value).apply();
    }
}
