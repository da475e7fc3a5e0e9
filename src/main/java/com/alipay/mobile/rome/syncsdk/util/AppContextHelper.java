/*
 * One static lookup through the launcher agent singleton, made on each call without caching.
 */
package com.alipay.mobile.rome.syncsdk.util;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The application context for the sync SDK.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class AppContextHelper {

    public static Context getApplicationContext() {
        // Callers in this SDK check the result for null.
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }
}
