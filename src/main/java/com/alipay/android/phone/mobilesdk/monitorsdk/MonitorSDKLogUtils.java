/*
 * Logging helpers that write through the LoggerFactory trace logger under the tag "MonitorSDK".
 * The helpers also keep a gray tag cached in a static field. The debug flag has two effects: it
 * lets debug messages through, and it adds the bracketed process name to every tag produced by
 * getDebugTag. The gray tag is read once from shared preferences, unless setGrayTag stores a value
 * first. State is held in volatile static fields shared by all callers.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-common-changeprotection", Level = "product", Product = "")
public class MonitorSDKLogUtils {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * This flag is read on every debug call and every getDebugTag call, and it is changed only
     * through setDebug or direct assignment.
     */
    public static volatile boolean MONITOR_SDK_DEBUG = false;
    private static final String TAG = "MonitorSDK";
    /**
     * A null value means the tag has not been loaded yet; getGrayTag fills it in, and
     * setGrayTag(null) forces the next read to load it again.
     */
    private static volatile String grayTag = null;
    /**
     * Holds the process name already wrapped in brackets; it is computed only the first time a tag
     * is built in debug mode.
     */
    private static volatile String processName = null;

    public MonitorSDKLogUtils() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static void debug(String message) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(message, null, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        // Debug messages are dropped unless the flag is set, whereas error and info always log.
        if (MONITOR_SDK_DEBUG) {
            LoggerFactory.getTraceLogger().info(getDebugTag("MonitorSDK"), message);
        }
    }

    public static void error(String message, Throwable throwable) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{message, throwable, String.class, Throwable.class, void.class}, null, redirect, "3").isSupported) {
            return;
        }
        // The throwable is passed to the logger along with the message.
        LoggerFactory.getTraceLogger().error(getDebugTag("MonitorSDK"), message, throwable);
    }

    public static String getDebugTag(String tag) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(tag, null, redirect, "4", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Outside debug mode the tag is returned unchanged, and the process name is never looked
        // up.
        if (!MONITOR_SDK_DEBUG) {
            return tag;
        }
        // In debug mode the tag is suffixed with the current process name.
        if (TextUtils.isEmpty(processName)) {
            // For example, a process named "main" produces the tag "MonitorSDK【main】"; because the
            // name is checked for emptiness, it is looked up again only while the cached name is
            // still empty.
            processName = "【" + LoggerFactory.getProcessInfo().getProcessName() + "】";
        }
        return tag + processName;
    }

    public static String getGrayTag() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "5", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (grayTag == null) {
            // Mode 0 is Context.MODE_PRIVATE, and a missing key yields "", so grayTag becomes
            // non-null and the preferences are not read again.
            grayTag = LoggerFactory.getLogContext().getApplicationContext()
                    .getSharedPreferences("MIDDLEWARE_GRAY_FLOW_TAG_DATA", 0).getString("mgw_ext_hitgray", "");
            StringBuilder sb = new StringBuilder("init getGrayTag from sp -> grayTag: [");
            sb.append(grayTag);
            sb.append("]");
            // This goes through info, so the log line carries the process-name suffix when debug
            // mode is on.
            info(sb.toString());
        }
        return grayTag;
    }

    public static void info(String message) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(message, null, redirect, "6", String.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(getDebugTag("MonitorSDK"), message);
    }

    public static void setDebug(boolean enabled) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(enabled), null, redirect, "7", boolean.class, void.class).isSupported) {
            return;
        }
        // The flag is stored before logging, so the next message already uses the new tag format.
        MONITOR_SDK_DEBUG = enabled;
        StringBuilder sb = new StringBuilder("setDebug : ");
        sb.append(enabled);
        info(sb.toString());
    }

    public static void setGrayTag(String grayTag) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(grayTag, null, redirect, "8", String.class, void.class).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder("update GrayTag : [");
        sb.append(grayTag);
        sb.append("]");
        // The new value is logged before it is stored; any value, including null or "", replaces
        // the cache.
        info(sb.toString());
        MonitorSDKLogUtils.grayTag = grayTag;
    }
}
