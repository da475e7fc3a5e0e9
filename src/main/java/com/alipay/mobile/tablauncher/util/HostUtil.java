/*
 * Gathers the tab launcher's switches read from SimpleConfigGetter, plus a helper that opens the
 * login page. Most methods read one config key and map its string to a boolean, each with its own
 * default when the key is missing. shouldDoAndFixTest also caches its answer in static fields for
 * three hours, and shouldStopHWA combines a JSON config with the device model and crash history.
 * toLoginApp notifies AuthService on the caller's thread, then runs HostUtil$1 on a new thread to
 * show the login activity. Every public static method first offers the call to patchRedirect and
 * returns the patch's result when it reports support.
 */
package com.alipay.mobile.tablauncher.util;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.crash.CrashAnalyzer;
import com.alipay.mobile.common.logging.util.crash.CrashInfoDO;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthService;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class HostUtil {
    public static ChangeQuickRedirect patchRedirect;                                    // Patch字段
    private static final String TAG = "TL_HostUtil";
    /**
     * Cached result of shouldDoAndFixTest. It is null until the first call and is replaced by a
     * new AtomicBoolean on each refresh.
     */
    private static AtomicBoolean sShouldDoAndFix;
    /**
     * Wall-clock time in milliseconds of the last refresh of sShouldDoAndFix. It is 0 until the
     * first refresh.
     */
    private static long lastUpdate;

    public HostUtil() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public static String getConfig(String key) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(key, null, patchRedirect, "2", String.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }

        String confValue = null;
        // The lookup is serialized on HostUtil.class, but only for callers of this method; the
        // other methods here call SimpleConfigGetter directly. Any Exception is logged and null is
        // returned.
        synchronized (HostUtil.class) {
            try {
                confValue = SimpleConfigGetter.INSTANCE.getConfig(key);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, e);
            }
        }
        return confValue;
    }

    // 外部scheme启动是否减少回调延迟，默认开启
    public static boolean schemeLaunchLessCallbackDelay() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "3", boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
        }
        // Only the value "false", in any letter case, turns this off. A missing key (null) or any
        // other text gives true.
        boolean schemeLessDelay = !"false".equalsIgnoreCase(SimpleConfigGetter.INSTANCE.getConfig("LAUNCHER_OUTSIDE_SCHEME_LESS_DELAY_Callback"));
       return schemeLessDelay;
    }

    // 是否做热修复实验
    public static boolean shouldDoAndFixTest() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "4", boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
        }
        try {
            // Refreshes on the first call or once more than 3 hours have passed. Math.abs also
            // forces a refresh if the clock moved back by more than 3 hours. Between refreshes the
            // cached value is returned without reading config.
            if (null == sShouldDoAndFix || Math.abs(System.currentTimeMillis() - lastUpdate) > TimeUnit.HOURS.toMillis(3)) {// 3 hour
                lastUpdate = System.currentTimeMillis();
                String conf = getConfig("AND_FIX_TEST_10_1_82");
                // This is an exact, case-sensitive match, so "TRUE" or a null config gives false.
                boolean shouldDoAndFix = "true".equals(conf);
                sShouldDoAndFix = new AtomicBoolean(shouldDoAndFix);
            }
            return sShouldDoAndFix.get();
        } catch (Throwable throwable) {
            // Any Throwable in the refresh or read is logged, and the method falls back to false.
            LoggerFactory.getTraceLogger().warn(TAG, throwable);
        }
        return false;
    }

    //是否需要展示schemeLoading
    public static boolean shouldShowSchemeLaunchLoading() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "5", boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
        }
        // Same rule as schemeLaunchLessCallbackDelay: only a case-insensitive "false" returns
        // false.
        boolean shouldShow = !"false".equalsIgnoreCase(SimpleConfigGetter.INSTANCE.getConfig("LAUNCHER_SHOULD_SHOW_SCHEME_LOADING"));
        return shouldShow;
    }

    public static boolean shouldStopHWA() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, patchRedirect, "6", boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
        }
        String configValue = SimpleConfigGetter.INSTANCE.getConfig("TabLauncherStopHWA");
        // Plain switches are checked first: empty or "off" gives false and "on" gives true. Any
        // other text is parsed as a JSON object of check options.
        if (TextUtils.isEmpty(configValue) || "off".equals(configValue)) {
            return false;
        }
        if ("on".equals(configValue)) {
            return true;
        }

        boolean shouldCheckCrash = true;
        boolean shouldCheckVersion = false;
        boolean shouldCheckModel = false;
        Set<String> crashModels = new HashSet<String>();
        // If parsing fails, the defaults set above stay in force: crash check on, version and
        // model checks off.
        try {
            JSONObject jobj = new JSONObject(configValue);
            shouldCheckCrash = jobj.optBoolean("checkCrash", true);
            shouldCheckVersion = jobj.optBoolean("checkVersion", false);
            shouldCheckModel = jobj.optBoolean("checkModel", false);
            if (shouldCheckModel) {
                // optString gives "" for a missing models field, which splits into one empty entry
                // that is skipped. The set then stays empty, and the model check below fails for
                // every device.
                String[] models = (jobj.optString("models").split(","));
                for (String crashModel : models) {
                    if (!TextUtils.isEmpty(crashModel)) {
                        crashModels.add(crashModel);
                    }
                }
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn(TAG, e);
        }

        // Example: with {"checkModel":true,"models":"A,B"}, a device whose Build.MODEL is "C"
        // returns false here. On model "A" the method goes on to the crash check, since checkCrash
        // defaults to true.
        if (shouldCheckModel && !crashModels.contains(Build.MODEL)) {
            return false;
        }
        if (shouldCheckCrash) {
            boolean isInHistoryCrash = false;
            for (CrashInfoDO item : CrashAnalyzer.getHistoryCrashTypes(LoggerFactory.getLogContext().getApplicationContext())) {
                // A history entry counts when its crash type equals 100 and, if checkVersion is
                // set, its product version equals the current one. The loop does not stop at the
                // first match.
                if (item.getCrashType() == 100 && (!shouldCheckVersion || TextUtils.equals(LoggerFactory.getLogContext().getProductVersion(), item.getCrashProductVersion()))) {
                    isInHistoryCrash = true;
                }
            }
            return isInHistoryCrash;
        }
        // Reached only when checkCrash is false and the model check, if enabled, passed.
        return true;
    }

    // 在子线程中拉起登录页面
    public static void toLoginApp(Bundle bundleParams) {
        if (patchRedirect == null || !PatchProxy.proxy(bundleParams, null, patchRedirect, "7", Bundle.class, Void.TYPE).isSupported) {
            AuthService authService = TLCommonUtils.getService(AuthService.class);
            // Called on the caller's thread, before the login thread is created.
            authService.notifyUnlockLoginApp(false, false);

            Runnable runnable = new HostUtil$1(bundleParams, authService);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            // The login request runs on this named thread, which is handed to
            // DexAOPEntry.threadStartProxy instead of being started with start().
            Thread thread = new Thread(runnable, "com.alipay.android.launcher.TabLauncher.toLoginApp()");
            DexAOPEntry.java_lang_Runnable_newInstance_Created(thread);
            DexAOPEntry.threadStartProxy(thread);
        }

    }
}
