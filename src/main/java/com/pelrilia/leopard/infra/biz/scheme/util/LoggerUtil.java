/*
 * Static helpers read feature switches from the simple config getter and answer device, launch and
 * login queries from shared preferences and process data. Each switch counts as set only when its
 * value equals "Y". A single main-thread Handler is created when the class loads and is handed out
 * to callers. Several helpers catch exceptions, log them under the "LoggerUtil" tag and return a
 * fixed default instead of throwing.
 */
package com.pelrilia.leopard.infra.biz.scheme.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.storage.encryption.AlipaySecurityEncryptor;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.data.DataProvider;
import com.alipay.mobile.common.logging.LogCatLog;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LoggerUtil {
    /**
     * Bound to the main looper at class load, so work posted to it from any thread runs on the UI
     * thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static boolean disableAsyncReportEvent() {
        try {
            return TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_async_report_event"), "Y");
        } catch (Exception e) {
            LogCatLog.e("LoggerUtil", e);
            // A failed config lookup reports this switch as set.
            return true;
        }
    }

    public static boolean disableB2HPreInit() {
        try {
            return TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_key_disable_pre_load_b2h"), "Y");
        } catch (Exception e) {
            LogCatLog.e("LoggerUtil", e);
            // Unlike the other guarded switches, a failed lookup here falls back to false.
            return false;
        }
    }

    public static boolean disableCheckGesture() {
        // There is no try block here, so an exception from the config getter reaches the caller.
        return TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_check_gesture"), "Y");
    }

    public static boolean disableRegisterFrameworkListener() {
        try {
            return TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_register_framework_listener"), "Y");
        } catch (Exception e) {
            LogCatLog.e("LoggerUtil", e);
            return true;
        }
    }

    public static boolean disableRegisterUEPListener() {
        try {
            return TextUtils.equals(SimpleConfigGetter.INSTANCE.getConfig("sl_register_uep_listener"), "Y");
        } catch (Exception e) {
            LogCatLog.e("LoggerUtil", e);
            return true;
        }
    }

    public static void errorLog(String tag, String message, Throwable e) {
        // The exception message is appended straight after the text with no separator; a null
        // throwable adds nothing, and the stack trace is not logged.
        LoggerFactory.getTraceLogger().error(tag, message + (e != null ? e.getMessage() : ""));
    }

    public static String getAppType(String params) {
        if (TextUtils.isEmpty(params)) {
            return "unknown";
        }
        return "unknown";
    }

    public static String getDeviceGradeInfo(Context context) {
        // Falls back to "F" when the key has never been written.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("task_grade_device_low", "F");
    }

    public static String getDeviceLevel(Context context) {
        String deviceGradeInfo = getDeviceGradeInfo(context);
        if (TextUtils.equals("F", deviceGradeInfo)) {
            return "high";
        }
        if (TextUtils.equals("T", deviceGradeInfo)) {
            return "medium";
        }
        return "medium";
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    public static String getSourceAppId(Uri uri) {
        String str = null;
        if (uri == null) {
            return null;
        }
        // For host "app" the id is the path without its leading slash, so ".../app/123" gives
        // "123"; any other host reads the "appId" query parameter.
        if ("app".equals(uri.getHost())) {
            str = !TextUtils.isEmpty(uri.getPath()) ? uri.getPath().substring(1) : null;
        } else {
            str = uri.getQueryParameter("appId");
        }
        // An empty result from either branch falls back to the "saId" query parameter, which may
        // itself be null.
        return !TextUtils.isEmpty(str) ? str : uri.getQueryParameter("saId");
    }

    public static boolean isClientHotStartup() {
        try {
            Object obj = DataProvider.getData("process_launch_time");
            if (obj instanceof Long) {
                // Compared against SystemClock.elapsedRealtime, so the stored launch time must use
                // the same clock; a launch at 10000 ms checked at 14000 ms gives 4000 > 3000 and
                // counts as a hot start, while a missing or non-Long value gives false.
                if (SystemClock.elapsedRealtime() - ((Long) obj).longValue() > 3000) {
                    return true;
                }
            }
        } catch (Throwable e) {
            LogCatLog.e("LoggerUtil", e);
        }
        return false;
    }

    public static boolean isLogin(Context context) {
        String str = "false";
        try {
            // The login flag is kept encrypted in a private preferences file; a missing value
            // means not logged in.
            String str2 = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(context, "secuitySharedDataStore",
                    Context.MODE_PRIVATE).getString("currentUserLoginStateV2_encrypt", null);
            if (TextUtils.isEmpty(str2)) {
                return Boolean.parseBoolean(str);
            }
            str = AlipaySecurityEncryptor.decryptString(str2);
            // Boolean.parseBoolean is true only for the text "true" in any letter case, so a null
            // or other decrypted value yields false.
            return Boolean.parseBoolean(str);
        } catch (Throwable e) {
            LogCatLog.e("LoggerUtil", e);
        }
        // Reached only after an exception; str still holds "false" if decryption threw.
        return Boolean.parseBoolean(str);
    }
}
