/*
 * Collects the shared parameters attached to monitoring events and reports the first-page startup
 * timing at most once per process. getPubCommonParams refreshes the guest-mode flag, session ids
 * and a login status that is fixed on first read, all in one concurrent map that
 * updatePubCommonParams also writes to. upLoadFirstPageMonitor records each activity it sees until
 * one with a qualifying name arrives resumed. It then sends a cost measured from process setup to
 * now, with the visited page list and startup data, and latches sIsReport. Smaller helpers read
 * the debuggable flag, a first-install marker kept in preferences, and the logged user id.
 */
package com.pelrilia.leopard.infra.monitor.api.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.crash.TimeUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.monitor.api.ClientMonitorAgent;
import com.alipay.mobile.quinox.LauncherApplication;
import com.pelrilia.leopard.infra.base.api.service.guest.InfraModeManager;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.infra.monitor.api.perfs.PerfMonitor;
import com.pelrilia.leopard.infra.monitor.api.service.LPMonitorService;
import com.pelrilia.leopard.infra.monitor.api.session.InvokeSessionId;
import com.pelrilia.leopard.infra.monitor.api.session.LaunchSessionId;
import com.pelrilia.leopard.infra.monitor.api.watchdog.WatchdogService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class MonitorUtil {
    private static final String TAG = "LP_MonitorUtil";

    /**
     * When non-null, each static method first hands its arguments to PatchProxy and, if the result
     * is marked supported, returns that result instead of running its own body. The constructor
     * instead runs the returned code after super.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set to true only after a successful first-page report. Once set, upLoadFirstPageMonitor
     * returns before recording pages or reporting, so the report goes out at most once while this
     * class stays loaded.
     */
    private static boolean sIsReport = false;

    private static final String MONITOR_SP_NAME = "LP_MONITOR_SP";
    private static final String KEY_FIRST_INSTALL = "IS_FIRST_INSTALL";
    private static final String KEY_COLD_LOGIN_STATUS = "cold_login_status";
    private static final String KEY_LOGIN_STATUS = "login_status";
    private static final String KEY_STATIC_SESSION_ID = "monitor_perf_static_session_id";

    // common params for all events
    private static final Map<String, String> pubCommonParams = new ConcurrentHashMap<>();

    /**
     * Login status cached at first read, "Y" or "N". It is volatile so the unlocked fast path in
     * getLaunchLoginStatus sees a value published inside the lock.
     */
    private static volatile String coldLoginStatus;

    // simple names of the activities seen before the first page report
    private static final List<String> pointCutCls = new ArrayList<>();

    // valid common params key list (chInfo,launchFlag,guestmode)
    public static List<String> sValidCommonKeys = new ArrayList<>();

    static {
        // The keys of common params that is valid now.
        MonitorUtil.sValidCommonKeys.add("chInfo");
        MonitorUtil.sValidCommonKeys.add("launchFlag");
        // guestmode is accepted as a key but gets no default here; ensureGuestModeCommonParam adds
        // or removes it on each refresh.
        MonitorUtil.sValidCommonKeys.add("guestmode");

        // Defaults so both keys are present in every event even before a caller supplies real
        // values through updatePubCommonParams.
        pubCommonParams.put("chInfo", "default");
        pubCommonParams.put("launchFlag", "default");
    }

    /**
     * Stays null until the debuggable flag is read without error. A failed read leaves it null, so
     * the next call tries again.
     */
    private static Boolean isDebug;

    public MonitorUtil() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    /**
     * Keeps the guestmode entry in step with the current mode: present with value "guest" in guest
     * mode, removed otherwise. If the mode check throws, the map is left unchanged and the error
     * is only logged.
     */
    public static void ensureGuestModeCommonParam() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(null, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        try {
            boolean guestMode = InfraModeManager.getInstance().isGuestMode();
            if (guestMode) {
                pubCommonParams.put("guestmode", "guest");
            } else {
                pubCommonParams.remove("guestmode");
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, "ensureGuestModeCommonParam failed: " + e.getMessage(), e);
        }
    }

    /**
     * Reads the login status only for its side effect of fixing the cached value, so later reads
     * report the state at this call rather than at a later one.
     */
    public static void freezeLaunchLoginStatus() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(null, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        getLaunchLoginStatus();
    }

    /**
     * Double-checked lazy init: the first caller picks "N" for guest mode or "Y" otherwise, and
     * every later call returns that same value even if the mode changes. If the mode check throws,
     * the status is treated as guest and becomes "N".
     */
    public static String getLaunchLoginStatus() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "4", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (coldLoginStatus != null) {
            return coldLoginStatus;
        }
        synchronized (MonitorUtil.class) {
            if (coldLoginStatus == null) {
                boolean guestMode;
                try {
                    guestMode = InfraModeManager.getInstance().isGuestMode();
                } catch (Throwable e) {
                    LogCatLog.e(TAG, "getColdLoginStatus failed: " + e.getMessage(), e);
                    guestMode = true;
                }
                coldLoginStatus = guestMode ? "N" : "Y";
            }
            return coldLoginStatus;
        }
    }

    /**
     * Refreshes the dynamic entries and then returns the shared map itself rather than a copy, so
     * any change a caller makes is seen by every other caller.
     */
    public static Map<String, String> getPubCommonParams() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "5", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        ensureGuestModeCommonParam();
        String staticSessionId = LaunchSessionId.ID;
        pubCommonParams.put(KEY_STATIC_SESSION_ID, staticSessionId);

        String loginStatus = getLaunchLoginStatus();
        pubCommonParams.put(KEY_COLD_LOGIN_STATUS, loginStatus);
        // The same fixed launch value is stored under both login keys, so login_status does not
        // follow a later login or logout either.
        pubCommonParams.put(KEY_LOGIN_STATUS, loginStatus);
        String invokeSessionId = InvokeSessionId.INSTANCE.getID();
        // A null or empty invoke id leaves any previously stored invoke id in place rather than
        // clearing it.
        if (invokeSessionId != null && !invokeSessionId.isEmpty()) {
            pubCommonParams.put("monitor_perf_invoke_session_id", invokeSessionId);
        }
        LogCatLog.d(TAG, "getPubCommonParams static_session=" + staticSessionId
                + " invoke_session=" + (invokeSessionId == null ? "" : invokeSessionId));
        return pubCommonParams;
    }


    /**
     * Tests the FLAG_DEBUGGABLE bit of the running app's ApplicationInfo flags. For example, flags
     * with that bit set give true and cache true; an exception returns false without caching.
     */
    public static boolean isDebugVersion() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "6", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (isDebug == null) {
            try {
                boolean isDebug1 = (LauncherApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                isDebug = isDebug1;
                return isDebug1;
            } catch (Throwable e) {
                LogCatLog.e(TAG, "exception detail", e);
                return false;
            }
        } else {
            return isDebug;
        }
    }

    /**
     * Returns true only on a call that finds the marker missing or empty, and stores "true" with a
     * synchronous commit. Every later call, including in later processes, then returns false for
     * as long as the preference survives.
     */
    public static boolean isFirstInstall() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "7", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        APSharedPreferences preferences = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), MONITOR_SP_NAME);
        if (TextUtils.isEmpty(preferences.getString(KEY_FIRST_INSTALL, ""))) {
            preferences.putString(KEY_FIRST_INSTALL, "true");
            LogCatLog.i(TAG, "isFirstInstall commit:" + preferences.commit());
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when the log context's user id is non-null and starts with "2088"; null or any
     * other id gives false.
     */
    public static boolean isHasUserId() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "8", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        String userId = LoggerFactory.getLogContext().getUserId();
        return (userId != null && userId.startsWith("2088"));
    }


    /**
     * Null or empty keys are rejected before the list lookup, so only chInfo, launchFlag and
     * guestmode pass.
     */
    public static boolean isValidCommonKey(String key) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(key, null, changeQuickRedirect, "9", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return !TextUtils.isEmpty(key) && MonitorUtil.sValidCommonKeys.contains(key);
    }


    /**
     * Matches by substring, so "HomeMainActivity" or "LoginActivityV2" qualify, while null gives
     * false.
     */
    public static boolean isValidFirstActivity(String name) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(name, null, changeQuickRedirect, "10", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return name != null && (name.contains("MainActivity") || name.contains("LoginActivity"));
    }


    /**
     * Falls back to dftValue for null, empty or unparsable input. For example, ("12", 0) gives 12,
     * ("1.5", 0) gives 0, and ("abc", 7) gives 7.
     */
    public static long parseLong(String strValue, long dftValue) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                    {
                            strValue,
                            dftValue,
                            String.class,
                            long.class,
                            long.class
                    }, null, changeQuickRedirect, "11");
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(strValue)) {
            return dftValue;
        } else {
            try {
                return Long.parseLong(strValue);
            } catch (Exception e) {
                return dftValue;
            }
        }
    }

    /**
     * Logs each entry at debug level, or a single line when the map is null.
     */
    public static void printCommonParams(Map<String, String> params) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(params, null, changeQuickRedirect, "12", Map.class, void.class).isSupported) {
            return;
        }
        if (params == null) {
            LogCatLog.d(TAG, "printCommonParams map is null");
        } else {
            for (String key : params.keySet()) {
                LogCatLog.d(TAG, "printCommonParams key:" + key + " value:" + params.get(key));
            }
        }
    }


    public static String toJson(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(obj, null, changeQuickRedirect, "13", Object.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "";
    }


    /**
     * Called per activity until one report succeeds. It needs a qualifying activity name and
     * resume true, and builds the end-of-startup event for the first-activity monitor.
     */
    public static void upLoadFirstPageMonitor(Activity activity, boolean resume, Map<String, String> pageSpmParams) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                    {
                            activity,
                            resume,
                            pageSpmParams,
                            Activity.class,
                            boolean.class,
                            Map.class,
                            void.class
                    }, null, changeQuickRedirect, "14");
            if (proxyResult.isSupported) {
                return;
            }
        }
        try {
            // Copied so a null map becomes empty and the caller's map is not read again later in
            // this method.
            Map<String, String> pageParams = new HashMap<>();
            if (pageSpmParams != null) {
                pageParams.putAll(pageSpmParams);
            }

            LogCatLog.i(TAG, "onExecutionAfter activity " + " Name:" + activity.getClass().getName() + " SimpleName:" + activity.getClass().getSimpleName() + " Superclass:" + activity.getClass().getSuperclass() + " hasFocused:" + resume);
            final String cls = activity.getClass().getSimpleName();
            if (sIsReport) {
                LogCatLog.i(TAG, "onExecutionAfter activity " + " Name:" + activity.getClass().getName() + " SimpleName:" + activity.getClass().getSimpleName() + " already reported");
                return;
            }
            // Each page is recorded before the validity check, so openedPages lists every page
            // seen up to and including the reported one. For example, SplashActivity and then
            // MainActivity resumed gives "SplashActivity,MainActivity". A qualifying page that
            // first arrives with resume false is recorded, then recorded again when it returns
            // resumed.
            pointCutCls.add(cls);
            final boolean isValidPage = isValidFirstActivity(cls);
            LogCatLog.d(TAG, "onExecutionAfter isValidPage:" + isValidPage);
            // Anything other than a qualifying name with resume true returns here without
            // reporting, leaving sIsReport false so a later page can still report.
            if (!isValidPage || !resume) {
                LogCatLog.i(TAG, "onExecutionAfter activity " + " Name:" + activity.getClass().getName() + " SimpleName:" + activity.getClass().getSimpleName() + " invalid page");
                return;
            }
            PerfMonitor perfMonitor = PerfMonitorManager.getInstance().getFirstActivityPerfMonitor();
            // The cost starts at the process setup timestamp rather than now, so the reported span
            // runs from process start to this page's end timestamp.
            perfMonitor.costStartDataWithTs(TimeUtil.processSetupTimestamp, new HashMap<String, String>());
            Map<String, String> paramInfo = new HashMap<>();
            // Later puts win: page params first, then context params, then the fixed keys, and
            // last the startup data, which can overwrite any of them.
            paramInfo.putAll(pageParams);
            paramInfo.putAll(LPMonitorService.getContextParam());
            paramInfo.put("endPage", cls);
            final boolean isDebug = MonitorUtil.isDebugVersion();
            paramInfo.put("isDebug", isDebug ? ("true") : ("false"));
            paramInfo.put("openedPages", MonitorUtil$$ExternalSyntheticBackport0.join(",", pointCutCls));
            Map<String, Object> startUpData = ClientMonitorAgent.getStartupPerfData();
            if (startUpData != null) {
                // A failure while copying startup data is logged and keeps the entries already
                // copied; the report still goes out.
                try {
                    for (String startUpKey : startUpData.keySet()) {
                        Object obj = startUpData.get(startUpKey);
                        LogCatLog.i(TAG, "startup data " + "key:" + startUpKey + " value:" + obj);
                        paramInfo.put(startUpKey, String.valueOf(obj));
                    }
                } catch (Throwable e2) {
                    LogCatLog.e(TAG, "get startup data e2:" + e2);
                }
            }
            perfMonitor.costEndDataWithTs(System.currentTimeMillis(), paramInfo);
            LogCatLog.d(TAG, "upload end data");
            // Ends the startup watchdog once the first page has been reported.
            WatchdogService.getInstance().endWatch("LPMonitorStartUpTimeOutWDBiz");
            // Set last, so an exception anywhere above leaves the report pending and a later call
            // retries it.
            sIsReport = true;
        } catch (Throwable e) {
            LogCatLog.e(TAG, "onExecutionAfter failed e:" + e);
        }
    }

    /**
     * Merges into the shared map without checking keys against sValidCommonKeys. The keys that
     * getPubCommonParams refreshes are overwritten on its next call. A null key or value makes the
     * concurrent map throw, which is only logged, and entries copied before it remain.
     */
    public static void updatePubCommonParams(Map<String, String> newParams) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(newParams, null, changeQuickRedirect, "15", Map.class, void.class).isSupported) {
            return;
        }
        if (newParams != null) {
            try {
                pubCommonParams.putAll(newParams);
            } catch (Throwable e) {
                LogCatLog.e(TAG, "updatePubCommonParams failed e:" + e.getMessage());
            }
        }
    }
}
