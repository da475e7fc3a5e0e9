package com.alipay.mobile.quinox.compat;

import android.content.Context;

/** quinox view of the preinstall build: a light preinstall package is a preinstall build. */
public class PreinstallCompat {
    public static boolean isLightPreinstallApk(Context context, boolean refresh) {
        return com.alipay.android.phone.preinstall.api.util.PreinstallCompat.isPreInstall();
    }
}
