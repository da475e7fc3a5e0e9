package com.alipay.mobile.quinox.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

/**
 * Tells whether this launch is the first one after install (NEW), the first one after a version
 * change (UPGRADE) or neither (NORMAL). Worked out once per process from the version code kept in
 * the preferences, which is then updated.
 */
public final class UpgradeHelper {
    public enum UpgradeEnum { NEW, UPGRADE, NORMAL }

    private static volatile UpgradeHelper sInstance;
    private final UpgradeEnum upgrade;

    private UpgradeHelper(Context context) {
        long current = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            current = info.getLongVersionCode();
        } catch (Exception ignored) {
            // version unknown: counted as 0
        }
        SharedPreferences sp = context.getSharedPreferences("quinox_upgrade", Context.MODE_PRIVATE);
        long last = sp.getLong("versionCode", -1);
        upgrade = last < 0 ? UpgradeEnum.NEW : last != current ? UpgradeEnum.UPGRADE : UpgradeEnum.NORMAL;
        if (last != current) {
            sp.edit().putLong("versionCode", current).apply();
        }
    }

    public static UpgradeHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UpgradeHelper.class) {
                if (sInstance == null) {
                    sInstance = new UpgradeHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return sInstance;
    }

    public UpgradeEnum getUpgrade() {
        return upgrade;
    }
}
