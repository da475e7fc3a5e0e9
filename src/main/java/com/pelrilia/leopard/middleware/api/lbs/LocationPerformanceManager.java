/*
 * Provides one lazily created shared instance, a time-based trace id and static helpers that write
 * location events (start, end, source success or failure, permission result) as debug lines under
 * one log tag. Every method first checks the static patchRedirect hook, and when the hook is set
 * and the proxied call reports isSupported, that result or early return replaces the method's own
 * body. The start and end helpers print the traceId they receive, so passing them one id from
 * getLocationTraceId links the two lines.
 */
package com.pelrilia.leopard.middleware.api.lbs;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 定位过程性能监控
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
public class LocationPerformanceManager {

    /**
     * Static hook read at the top of every method here; while it is null each method runs only its
     * own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "LP_LocationPerformanceManager";

    public static final String LOCATION_COMMON = "common";
    public static final String LOCATION_SOURCE_REALTIME = "realtime";
    public static final String LOCATION_SOURCE_CACHE = "cache";
    public static final String LOCATION_SOURCE_SP = "sp";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to threads that skip the lock.
     */
    private static volatile LocationPerformanceManager instance;

    /**
     * When the hook is set and the proxy hands back a code object, its afterSuper runs against the
     * new instance after the implicit super call.
     */
    public LocationPerformanceManager() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public static LocationPerformanceManager getInstance() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, patchRedirect, "1", LocationPerformanceManager.class);
            if (result.isSupported) {
                return (LocationPerformanceManager) result.result;
            }
        }
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock keeps two threads that both passed the first check from each creating an instance.
        if (instance == null) {
            synchronized (LocationPerformanceManager.class) {
                if (instance == null) {
                    instance = new LocationPerformanceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 生成定位traceId：前缀location_133_加当前时间戳
     */
    public static String getLocationTraceId() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, patchRedirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        // A call at 1000 ms returns "location_133_1000"; two calls in the same millisecond return
        // the same id.
        return "location_133_" + System.currentTimeMillis();
    }

    /**
     * 打印定位结束日志
     */
    public static void logEndGotLocation(final String traceId, final String bizType, final String reason) {
        // bizType and reason reach the hook, but the default body prints only the traceId.
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{traceId, bizType, reason, String.class, String.class, String.class, void.class}, null, patchRedirect, "3").isSupported) {
            return;
        }
        LogCatLog.d(TAG, "logEndGotLocation " + traceId);
    }

    /**
     * 打印定位开始日志
     */
    public static void logStartGetLocation(final String traceId, final String bizType, final String reason) {
        // The proxy index differs from logEndGotLocation even though the parameter types match, so
        // the hook can tell the two calls apart.
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{traceId, bizType, reason, String.class, String.class, String.class, void.class}, null, patchRedirect, "8").isSupported) {
            return;
        }
        LogCatLog.d(TAG, "logStartGetLocation " + traceId);
    }

    /**
     * 打印获取定位成功日志
     *
     * @param source 定位来源
     * @param scene  场景
     */
    public static void logGetLocationSuccess(final String source, final String scene) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{source, scene, String.class, String.class, void.class}, null, patchRedirect, "5").isSupported) {
            return;
        }
        LogCatLog.d(TAG, "logGetLocationSuccess source:" + source + " scene:" + scene);
    }


    /**
     * 打印获取定位失败日志
     *
     * @param error  定位失败错误码
     * @param source 定位来源
     */
    public static void logGetLocationFail(final int error, final String source) {
        // The int error is boxed into the argument array; the class entries after the arguments
        // give the parameter types and the void return type.
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{error, source, int.class, String.class, void.class}, null, patchRedirect, "4").isSupported) {
            return;
        }
        LogCatLog.d(TAG, "logGetLocationFail code:" + error + " source:" + source);
    }

    /**
     * 打印获取定位权限成功日志
     */
    public static void logLocationPermissionSuccess(final String traceId) {
        // Uses the single-argument proxy overload; the traceId goes to the hook but is not
        // printed.
        if (patchRedirect != null && PatchProxy.proxy(traceId, null, patchRedirect, "7", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "logLocationPermissionSuccess");
    }


    /**
     * 打印获取定位权限失败日志
     *
     * @param error 定位权限失败错误码
     * @param scene 场景
     */
    public static void logLocationPermissionFail(final int error, final String scene) {
        // The error code and scene are both printed so a permission failure can be matched to its
        // caller.
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{error, scene, int.class, String.class, void.class}, null, patchRedirect, "6").isSupported) {
            return;
        }
        LogCatLog.d(TAG, "logLocationPermissionFail code:" + error + " scene:" + scene);
    }
}
