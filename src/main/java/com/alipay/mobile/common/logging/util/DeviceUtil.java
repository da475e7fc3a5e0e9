/*
 * Reads the device's Android ID from secure settings, returning an empty string when the lookup
 * throws, for example on a null context.
 */
package com.alipay.mobile.common.logging.util;

import android.content.Context;
import android.provider.Settings;

/** Device identifiers for the logs. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            return "";
        }
    }
}
