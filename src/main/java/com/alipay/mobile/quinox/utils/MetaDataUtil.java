/*
 * Returns one manifest meta-data value as text, or the default when the key or the meta-data is
 * missing or the package lookup fails.
 */
package com.alipay.mobile.quinox.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the application's manifest meta-data. */
public final class MetaDataUtil {
    private MetaDataUtil() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = data == null ? null : data.get(key);
            // Non-string values are turned into text with String.valueOf, so an integer 5 gives
            // "5".
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
