/*
 * Holds the antdlog switches and settings: flags set directly by callers (dlogOn, debugBuild,
 * appContext) and values read from the app's default shared preferences through appContext.
 * isEnableAntdlog, isEnableIsolateLog and isUploadOpt cache their answer in an int state (0
 * unread, 1 enabled, 2 disabled), so after the first read, preference changes are not seen unless
 * that field is reset. The config and volume getters and isTrackerEnabled read the preferences on
 * each call. SetContext must run before any of these reads, and SetDebuggable before the first
 * isEnableAntdlog or isUploadOpt call, because debugBuild changes the cached outcome.
 */
package com.alipay.multiplatform.common.antdlog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-common-antdlog", ExportJarName = "api", Level = "lib", Product = "日志")
public class AntdlogSwitch {
    
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Values for the three cached-state fields below; their default of 0 means the preference has
     * not been read yet.
     */
    public static final int STATE_ENABLED = 1;
    public static final int STATE_DISABLED = 2;
    /**
     * Plain flag that starts false, is flipped by SetDlogOn and SetDlogOff, and is returned by
     * IsDlogOn.
     */
    public static boolean dlogOn;
    public static boolean debugBuild;
    /**
     * Its default SharedPreferences back every preference getter here, and isTrackerEnabled also
     * queries its package manager.
     */
    public static Context appContext;

    public static int uploadOptState;

    public static int isolateLogState;

    public static int enableAntdlogState;

    public static int pendingState;

    public AntdlogSwitch() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static boolean IsDlogOn() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "2", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }
        return dlogOn;
    }

    public static void SetContext(Context context) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(context, null, redirect, "3", Context.class, void.class).isSupported) {
            return;
        }
        appContext = context;
    }

    public static void SetDebuggable() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "4", void.class).isSupported) {
            return;
        }
        debugBuild = true;
    }

    public static void SetDlogOff() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "5", void.class).isSupported) {
            return;
        }
        dlogOn = false;
    }

    public static void SetDlogOn() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "6", void.class).isSupported) {
            return;
        }
        dlogOn = true;
    }

    public static String getServiceConfig() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "7", String.class);
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }
        // When the key is absent, the default "" is returned and passed on unchanged to the native
        // calls in AntDlogService.
        String ANTDLOG_SERVICE_CONFIG = PreferenceManager.getDefaultSharedPreferences(appContext).getString("ANTDLOG_SERVICE_CONFIG", "");
        AntDlog.info(AntdlogConstant.TAG, "ANTDLOG_SERVICE_CONFIG value = " + ANTDLOG_SERVICE_CONFIG);
        return ANTDLOG_SERVICE_CONFIG;
    }

    public static boolean isTrackerEnabled() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "8", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }
        String s = PreferenceManager.getDefaultSharedPreferences(appContext).getString(
                "ENABLE_ANTDLOG_TRACKER", "");

        // Only the exact lowercase "true" goes on; a missing key, "TRUE" or "1" all return false.
        if (!"true".equals(s)) {
            return false;
        }

        PackageInfo packageInfo;
        try {
            packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(),
                    0);

            if (packageInfo == null) {
                return false;
            }
        } catch (Throwable e) {
            AntDlog.error(AntdlogConstant.TAG, "GetPackageInfo error = " + e);
            return false;
        }

        String version = packageInfo.versionName;
        AntDlog.info(AntdlogConstant.TAG, "ProductVersion = " + version);
        // A null versionName returns false. A name ending in one of the four listed suffixes
        // passes only when Math.random() is below 0.001; for example, a name ending in ".9000" is
        // enabled on about one call in a thousand. Each call draws again, so the answer can differ
        // between calls. Any other name passes.
        if (version == null
                || ((version.endsWith(".8000") || version.endsWith(".8100")
                        || version.endsWith(".8001") || version.endsWith(".9000"))
                && Math.random() >= 0.001)) {
            return false;
        }

        return true;
    }

    public static int getLocalVolume() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "9", int.class);
            if (proxyResult.isSupported) {
                return (Integer)proxyResult.result;
            }
        }
        // Debug builds skip the preference and return 1 << 8 = 256.
        if (debugBuild) {
            return 1 << 8;
        }

        final String vol = PreferenceManager.getDefaultSharedPreferences(appContext).getString(
                "ANTDLOG_LOCAL_VOLUME", "24");
        // A missing key yields the default "24"; text that does not parse as an int, such as "abc"
        // or "", leaves res at 24.
        int res = 24;
        try {
            res = Integer.parseInt(vol);
        } catch (Exception e) {
        }

        return res;
    }

    public static int getUploadVolume() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "10", int.class);
            if (proxyResult.isSupported) {
                return (Integer)proxyResult.result;
            }
        }
        if (debugBuild) {
            return 1 << 8;
        }

        // Same rule as getLocalVolume, except that the raw string is also logged before parsing;
        // non-numeric text falls back to 24.
        final String vol = PreferenceManager.getDefaultSharedPreferences(appContext).getString(
                "ANTDLOG_UPLOAD_VOLUME", "24");
        AntDlog.info(AntdlogConstant.TAG, "ANTDLOG_UPLOAD_VOLUME value = " + vol);
        int res = 24;
        try {
            res = Integer.parseInt(vol);
        } catch (Exception e) {
        }

        return res;
    }

    public static boolean isEnableAntdlog() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "11", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }
        // Computed on the first call only; after that the cached state answers every call.
        if (enableAntdlogState == 0) {
            final String switchVal = PreferenceManager.getDefaultSharedPreferences(appContext)
                    .getString("ANDROID_ENABLE_ANTDLOG", "");
            // Disabled only when the value is exactly "false" and the build is not debug; a
            // missing key ("") or any other value gives STATE_ENABLED.
            if ("false".equals(switchVal) && !debugBuild) {
                enableAntdlogState = STATE_DISABLED;
            } else {
                enableAntdlogState = STATE_ENABLED;
            }
        }
        return enableAntdlogState == STATE_ENABLED;
    }

    public static boolean isEnableIsolateLog() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "12", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }
        if (isolateLogState == 0) {
            String switchVal = PreferenceManager.getDefaultSharedPreferences(appContext)
                    .getString("ANDROID_ENABLE_ISOLATE_LOG", "");
            // Unlike isEnableAntdlog, debugBuild plays no part here; only the exact value "false"
            // disables.
            if ("false".equals(switchVal)) {
                isolateLogState = STATE_DISABLED;
            } else {
                isolateLogState = STATE_ENABLED;
            }
        }
        return isolateLogState == STATE_ENABLED;
    }

    public static boolean isUploadOpt() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "13", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }
        // Double-checked: the unlocked read skips the lock once the state is set, and the second
        // check under the class lock stops two threads from both reading the preference.
        if (uploadOptState == 0) {
            synchronized (AntdlogSwitch.class) {
                if (uploadOptState == 0) {
                    final String switchVal = PreferenceManager.getDefaultSharedPreferences(appContext)
                            .getString("ANTDLOG_SYNC", "");
                    // Opt-in, the reverse of the other two checks: enabled only by exactly "true"
                    // or by a debug build, and a missing key disables.
                    if ("true".equals(switchVal) || debugBuild) {
                        uploadOptState = STATE_ENABLED;
                    } else {
                        uploadOptState = STATE_DISABLED;
                    }
                }
            }
        }
        return uploadOptState == STATE_ENABLED;
    }
}
