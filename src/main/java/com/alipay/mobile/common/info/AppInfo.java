/*
 * Keeps one lazily built AppInfo holding the application context, and reads each fact fresh on
 * every call. Product id and channel come from manifest meta-data with "" as the default, the
 * version comes from PackageManager, and the debug flag and label come from ApplicationInfo.
 * getInstance falls back to the launcher agent's context when createInstance has not run yet.
 */
package com.alipay.mobile.common.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.utils.MetaDataUtil;

/** Facts about this app the framework reports: product id, version, channel, debuggable. */
public final class AppInfo {
    /**
     * Volatile for the double-checked creation in createInstance.
     */
    private static volatile AppInfo instance;
    private final Context context;

    private AppInfo(Context context) {
        // Holds the application context so the singleton does not pin an Activity, and falls back
        // to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first call's context is used; later calls ignore their argument and return the
     * existing instance.
     */
    public static AppInfo createInstance(Context context) {
        if (instance == null) {
            synchronized (AppInfo.class) {
                if (instance == null) {
                    instance = new AppInfo(context);
                }
            }
        }
        return instance;
    }

    public static AppInfo getInstance() {
        return instance != null ? instance
                : createInstance(LauncherApplicationAgent.getInstance().getApplicationContext());
    }

    public String getProductID() {
        return MetaDataUtil.getString(context, "product_id", "");
    }

    public String getmProductVersion() {
        try {
            // Any lookup failure or a null versionName gives "". getProductVersion returns this
            // same value.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getProductVersion() {
        return getmProductVersion();
    }

    public String getmChannels() {
        return MetaDataUtil.getString(context, "channel", "");
    }

    public boolean isDebuggable() {
        // Tests the single FLAG_DEBUGGABLE bit within the flags word.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The app's label as the launcher shows it. */
    public String getAppName() {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
