package com.alipay.android.phone.mobilesdk.monitorsdk.impl;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import com.alipay.android.phone.mobilesdk.monitorsdk.MonitorSDKLogUtils;
import com.alipay.android.phone.mobilesdk.monitorsdk.cache.avg.Cost;
import com.alipay.android.phone.mobilesdk.monitorsdk.config.MonitorConfigManager;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.Dimension;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.ExtDimension;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Behind AntAppMonitor: each count, avg, success or failure that passes the code's sampling rate
 * (MonitorConfigManager) is sent as one monitor event (1007346, biz type explore); a sampled cost
 * is timed from start to end under its trace id as a Cost, with its steps, and sent as its report
 * type says.
 */
public class MonitorSdkManager {
    private static final MonitorSdkManager INSTANCE = new MonitorSdkManager();
    /** Switch read from the monitor config; off, nothing is sent. */
    public static volatile boolean useMonitorSDK = true;
    /** True once the monitor config has been read. */
    public volatile boolean isInitConfig;
    private Handler handler;
    private final Map<String, Cost> costs = new ConcurrentHashMap<>();

    public static MonitorSdkManager getInstance() {
        return INSTANCE;
    }

    /** The monitor SDK's own thread. */
    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("MonitorSdk");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public String getGrayTag() {
        return MonitorSDKLogUtils.getGrayTag();
    }

    public void avg(String code, double value, Dimension dim) {
        send(code, 1, "a", dim, "avg", String.valueOf(value));
    }

    public void count(String code, int value, Dimension dim) {
        send(code, 2, "c", dim, "cnt", String.valueOf(value));
    }

    public void success(String code, Dimension dim) {
        send(code, 3, "s", dim, "cnt", "1");
    }

    public void failure(String code, String errorCode, String message, Dimension dim) {
        send(code, 4, "f", dim, "errorCode", errorCode, "errorMsg", message);
    }

    public String start(String code, long time, Dimension dim) {
        return start(code, code + "_" + UUID.randomUUID(), time, dim);
    }

    /** Starts the cost of code under the trace id traceId (the sub measure) and returns it. */
    public String start(String code, String traceId, long time, Dimension dim) {
        Pair<Integer, Integer> rate = reportRate(5, code);
        if (rate == null) {
            return traceId;
        }
        Cost cost = new Cost(code, traceId, rate.first, rate.second,
                MonitorConfigManager.getInstance().getReportType(code));
        costs.put(traceId, cost);
        cost.start(code, time, dim, null);
        return traceId;
    }

    public void stepStart(String traceId, long time, String step) {
        Cost cost = costs.get(traceId);
        if (cost != null) {
            cost.stepStart(step, time, null);
        }
    }

    public void stepEnd(String traceId, long time, String step) {
        Cost cost = costs.get(traceId);
        if (cost != null) {
            cost.stepEnd(step, time, null);
        }
    }

    public void end(String traceId, long time, Dimension dim) {
        Cost cost = costs.remove(traceId);
        if (cost == null) {
            MonitorSDKLogUtils.info("end without start or not sampled: " + traceId);
            return;
        }
        cost.end(time, dim, null);
    }

    /** Hands the outcome of a monitor call to its callback, if it has one. */
    public static void onResult(String code, boolean success, String errorCode, String errorInfo, String traceId,
                                String message, MonitorReportCallback callback) {
        MonitorSDKLogUtils.debug("onResult code:" + code + ", success:" + success + ", errorCode:" + errorCode
                + ", errorInfo:" + errorInfo + ", traceId:" + traceId + ", " + message);
        if (callback != null) {
            callback.onResult(code, success, errorCode, errorInfo, traceId);
        }
    }

    /** Adds the dimension's values (d1..d5 and its extra entries) to an event. */
    public static void handleDim(AntEvent.Builder builder, Dimension dim) {
        if (dim == null) {
            return;
        }
        builder.addExtParam("d1", dim.getD1());
        builder.addExtParam("d2", dim.getD2());
        builder.addExtParam("d3", dim.getD3());
        builder.addExtParam("d4", dim.getD4());
        builder.addExtParam("d5", dim.getD5());
        if (dim instanceof ExtDimension && ((ExtDimension) dim).getExtInfo() != null) {
            for (Map.Entry<String, String> e : ((ExtDimension) dim).getExtInfo().entrySet()) {
                builder.addExtParam(e.getKey(), e.getValue());
            }
        }
    }

    /** Logs a failure inside the monitor SDK itself. */
    public static void innerFail(String where, String message, String errorCode, String traceId, String code, Throwable e) {
        MonitorSDKLogUtils.error(where + " failed (" + errorCode + ") code: " + code + ", traceId: " + traceId
                + ", " + message, e);
    }

    /**
     * The (rate, outcome) of a report of type 1 avg, 2 count, 3 success, 4 failure or 5 cost of
     * code, or null when nothing is sent: the monitor is off or the sample failed.
     */
    private Pair<Integer, Integer> reportRate(int type, String code) {
        if (!isInitConfig) {
            initConfig();
        }
        if (!useMonitorSDK || code == null) {
            return null;
        }
        Pair<Integer, Integer> rate = MonitorConfigManager.getInstance().getReportRate(type, code);
        return rate.second == MonitorConfigManager.FAIL_RATE ? null : rate;
    }

    /**
     * Hands the config service's monitor switches and rules to the config manager, once the
     * framework is up; before that, the config manager serves its stored and default config.
     */
    private synchronized void initConfig() {
        if (isInitConfig) {
            return;
        }
        MonitorConfigManager manager = MonitorConfigManager.getInstance();
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        MicroApplicationContext context = agent == null ? null : agent.getMicroApplicationContext();
        if (context == null) {
            return;
        }
        try {
            ConfigService config = (ConfigService) context.findServiceByInterface(ConfigService.class.getName());
            if (config != null) {
                manager.setOnSingleRateConfigRequest(config::getConfig);
                manager.onConfigInit("MonitorSdkManager", "true".equals(config.getConfig(MonitorConfigManager.CONFIG_RATE_KEY)),
                        config.getConfig(MonitorConfigManager.CONFIG_RULE_KEY));
                String degrade = config.getConfig(MonitorConfigManager.CONFIG_DEGRADE);
                if (degrade != null) {
                    manager.onDegradeConfigChange("MonitorSdkManager", degrade);
                }
            }
        } catch (Throwable e) {
            innerFail("MonitorSdkManager.initConfig", e.getMessage(), "1", null, null, e);
        }
        isInitConfig = true;
    }

    private void send(String code, int reportType, String type, Dimension dim, String... params) {
        Pair<Integer, Integer> rate = reportRate(reportType, code);
        if (rate == null) {
            return;
        }
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("1007346");
        builder.setBizType("explore");
        builder.setLoggerLevel(2);
        builder.addExtParam("rate", String.valueOf(rate.first));
        builder.addExtParam("rateState", String.valueOf(rate.second));
        builder.addExtParam("code", code);
        builder.addExtParam("type", type);
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addExtParam(params[i], params[i + 1]);
        }
        handleDim(builder, dim);
        builder.build().send();
    }
}
