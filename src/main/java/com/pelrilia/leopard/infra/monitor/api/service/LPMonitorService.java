/*
 * Holds a process-wide map of monitoring context strings behind static accessors. Loading the
 * class builds the single instance, which registers the foreground/background callback and hands a
 * watchdog runnable with a five-second timeout to WatchdogService. The callbacks write into this
 * same map and the wentBackground flag, so entries such as HAD_WENT_BG appear once those moves
 * occur.
 */
package com.pelrilia.leopard.infra.monitor.api.service;

import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.watchdog.WatchdogRunnable;
import com.pelrilia.leopard.infra.monitor.api.watchdog.WatchdogService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPMonitorService {
    private static LPMonitorService _instance;
    private Map<String, String> monitorContextMap;

    private static final String TAG = "LP_LPMonitorService";

    public LPMonitorService() {
        monitorContextMap = new ConcurrentHashMap<>();
        // register callback of launch/warm-start observer
        ProcessFgBgWatcher.getInstance().registerCallback(new LPMonitorService$1(this));
        WatchdogRunnable runnable = new WatchdogRunnable.Builder("LPMonitorServiceBiz")
                .timeoutMillis(5000L)
                .callback(new LPMonitorService$2(this))
                .build();
        WatchdogService.getInstance().beginWatch(runnable);
        LogCatLog.d(TAG, "LPMonitorService init finished");
    }
    /*
     * 获取监控上下文参数
     * */
    public static Map<String, String> getContextParam() {
        // Returns the live map, not a copy, so callers see later updates and can change it.
        return _instance.monitorContextMap;
    }

    /*
     * 更新监控上下文参数
     * */
    public static void updateContextParam(String key, String value) {
        // The map is a ConcurrentHashMap, so a null key or value throws NullPointerException.
        _instance.monitorContextMap.put(key, value);
    }

    static {
        _instance = new LPMonitorService();
    }

    volatile boolean wentBackground;
}
