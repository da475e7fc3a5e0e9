/*
 * Reads and writes per-user values in the app's default SharedPreferences, obtained through
 * SharedPreferenceUtil with the application context from LoggerFactory. Keys are formed as userId
 * + "_" + SPKey, so the same SPKey stays separate for each user. The int and String methods fall
 * back to the bare SPKey when userId is empty, while the boolean and long readers return the
 * default in that case. Writers use apply(), and every method catches and logs Exception, so a
 * failed write is dropped and a failed read yields the default value.
 */
package com.alipay.mobile.tablauncher.util;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class SharedPreferencesUtils {
    public static ChangeQuickRedirect patchRedirect;                                    // Patch字段

    private static final String TAG = "TL_SharedPreferencesUtils";

    public SharedPreferencesUtils() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 往preference里面存储int的配置
     *
     * @param userId 当前登陆用户Id
     */
    public static void applyUserIntConfigToDefaultSP(String userId, String SPKey, int value) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{userId, SPKey, Integer.valueOf(value), String.class, String.class, Integer.TYPE, Void.TYPE}, null, patchRedirect, "1");
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Example: userId "u1" and SPKey "tab" store under "u1_tab". An empty or null userId
        // stores under "tab", which getUserIntConfigFromDefaultSP reads back with the same rule.
        // apply() updates the in-memory map at once and writes to disk in the background.
        try {
            SharedPreferenceUtil
                    .getInstance()
                    .getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext())
                    .edit()
                    .putInt(TextUtils.isEmpty(userId) ? SPKey : (userId + "_" + SPKey), value)
                    .apply();
        } catch (Exception throwable) {
            LogCatLog.e(TAG, throwable);
        }
    }

    /**
     * 往preference里面存储long的配置
     *
     * @param userId 当前登陆用户Id
     */
    public static void applyUserLongConfigToDefaultSP(String userId, String SPKey, long value) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{userId, SPKey, Long.valueOf(value), String.class, String.class, Long.TYPE, Void.TYPE}, null, patchRedirect, "2");
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        try {
            SharedPreferenceUtil
                    .getInstance()
                    .getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext())
                    .edit()
                    .putLong(userId + "_" + SPKey, value)
                    .apply();
        } catch (Exception throwable) {
            LogCatLog.e(TAG, throwable);
        }
    }

    /**
     * 往preference里面存储String的配置
     *
     * @param userId 当前登陆用户Id
     */
    public static void applyUserStrConfigToDefaultSP(String userId, String SPKey, String value) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{userId, SPKey, value, String.class, String.class, String.class, Void.TYPE}, null, patchRedirect, "3");
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        try {
            // Uses the same key rule as the int writer; the effective key and the value are then
            // logged at info level.
            String key = TextUtils.isEmpty(userId) ? SPKey : (userId + "_" + SPKey);
            SharedPreferenceUtil
                    .getInstance()
                    .getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext())
                    .edit()
                    .putString(key, value)
                    .apply();
            LogCatLog.i(TAG, "applyUserStrConfigToDefaultSP: SPKey=" + key + ",value=" + value);
        } catch (Exception throwable) {
            LogCatLog.e(TAG, throwable);
        }
    }

    /**
     * 根据SPKey从preference里面获取Boolean的配置
     */
    public static boolean getUserBoolConfigFromDefaultSP(String userId, String SPKey, boolean defaultValue) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{userId, SPKey, Boolean.valueOf(defaultValue), String.class, String.class, Boolean.TYPE, Boolean.TYPE}, null, patchRedirect, "4");
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Both userId and SPKey must be non-empty, or the default is returned without touching the
        // preferences. Unlike the int and String readers, there is no bare-key fallback.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(SPKey)) {
            LogCatLog.w(TAG, "getUserBoolConfigFromDefaultSP: userId or key is empty");
            return defaultValue;
        }

        try {
            boolean value = SharedPreferenceUtil
                    .getInstance()
                    .getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext())
                    .getBoolean(userId + "_" + SPKey, defaultValue);
            return value;
        } catch (Exception throwable) {
            LogCatLog.e(TAG, throwable);
        }
        return defaultValue;
    }

    /**
     * 根据SPKey从preference里面获取Int的配置
     */
    public static int getUserIntConfigFromDefaultSP(String userId, String SPKey, int defaultValue) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{userId, SPKey, Integer.valueOf(defaultValue), String.class, String.class, Integer.TYPE, Integer.TYPE}, null, patchRedirect, "5");
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
        }
        // Only SPKey must be non-empty here; an empty userId reads the bare key, matching
        // applyUserIntConfigToDefaultSP.
        if (TextUtils.isEmpty(SPKey)) {
            LogCatLog.w(TAG, "getUserIntConfigFromDefaultSP: key is empty");
            return defaultValue;
        }
        try {
            int value = SharedPreferenceUtil
                    .getInstance()
                    .getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext())
                    .getInt(TextUtils.isEmpty(userId) ? SPKey : (userId + "_" + SPKey), defaultValue);
            return value;
        } catch (Exception throwable) {
            LogCatLog.e(TAG, throwable);
        }
        return defaultValue;
    }

    /**
     * 根据SPKey从preference里面获取Long的配置
     */
    public static long getUserLongConfigFromDefaultSP(String userId, String SPKey, long defaultValue) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{userId, SPKey, Long.valueOf(defaultValue), String.class, String.class, Long.TYPE, Long.TYPE}, null, patchRedirect, "6");
            if (patchProxyResult.isSupported) {
                return ((Long) patchProxyResult.result).longValue();
            }
        }
        // Requires a non-empty userId, matching the always-prefixed key written by
        // applyUserLongConfigToDefaultSP.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(SPKey)) {
            LogCatLog.w(TAG, "getUserLongConfigFromDefaultSP: userId or key is empty");
            return defaultValue;
        }
        try {
            long value = SharedPreferenceUtil
                    .getInstance()
                    .getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext())
                    .getLong(userId + "_" + SPKey, defaultValue);
            return value;
        } catch (Exception throwable) {
            LogCatLog.e(TAG, throwable);
        }
        return defaultValue;
    }

    /**
     * 根据SPKey从preference里面获取String类型的值
     *
     * @param userId       当前登陆用户Id，为""或null代表未登陆
     */
    public static String getUserStrConfigFromDefaultSP(String userId, String SPKey, String defaultValue) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{userId, SPKey, defaultValue, String.class, String.class, String.class, String.class}, null, patchRedirect, "7");
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        if (TextUtils.isEmpty(SPKey)) {
            LogCatLog.w(TAG, "getUserStrConfigFromDefaultSP: key is empty, key=" + SPKey);
            return defaultValue;
        }

        try {
            // Same key rule as applyUserStrConfigToDefaultSP, so a value written there while
            // userId was empty is found under the bare SPKey.
            String key = TextUtils.isEmpty(userId) ? SPKey : (userId + "_" + SPKey);
            String value = SharedPreferenceUtil
                    .getInstance()
                    .getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext())
                    .getString(key, defaultValue);
            // Logs the value found, or defaultValue when the key is absent, together with the
            // effective key.
            LogCatLog.i(TAG, "getUserStrConfigFromDefaultSP: SPKey=" + key + ",value=" + value);
            return value;
        } catch (Exception throwable) {
            LogCatLog.e(TAG, throwable);
        }
        return defaultValue;
    }
}
