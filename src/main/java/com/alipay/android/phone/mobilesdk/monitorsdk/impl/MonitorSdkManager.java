package com.alipay.android.phone.mobilesdk.monitorsdk.impl;

import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.android.phone.mobilesdk.monitorsdk.MonitorSDKLogUtils;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.Dimension;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.ExtDimension;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Behind AntAppMonitor: each count, avg, success or failure is sent as one monitor event
 * (1007346, biz type explore); a cost is timed from start to end under its trace id, with its
 * steps, and sent when it ends.
 */
public class MonitorSdkManager {
    private static final MonitorSdkManager INSTANCE = new MonitorSdkManager();
    /** Switch read from the monitor config; off, nothing is sent. */
    public static volatile boolean useMonitorSDK = true;
    /** True once the monitor config has been read. */
    public volatile boolean isInitConfig;
    private Handler handler;
    private final Map<String, long[]> costs = new ConcurrentHashMap<>();
    private final Map<String, String> costCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> steps = new ConcurrentHashMap<>();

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
        send(code, "a", dim, "avg", String.valueOf(value));
    }

    public void count(String code, int value, Dimension dim) {
        send(code, "c", dim, "cnt", String.valueOf(value));
    }

    public void success(String code, Dimension dim) {
        send(code, "s", dim, "cnt", "1");
    }

    public void failure(String code, String errorCode, String message, Dimension dim) {
        send(code, "f", dim, "errorCode", errorCode, "errorMsg", message);
    }

    public String start(String code, long time, Dimension dim) {
        return start(code, code + "_" + UUID.randomUUID(), time, dim);
    }

    /** Starts the cost of code under the trace id traceId (the sub measure) and returns it. */
    public String start(String code, String traceId, long time, Dimension dim) {
        costs.put(traceId, new long[]{time});
        costCodes.put(traceId, code);
        return traceId;
    }

    public void stepStart(String traceId, long time, String step) {
        steps.put(traceId + "#" + step, time);
    }

    public void stepEnd(String traceId, long time, String step) {
        Long begin = steps.remove(traceId + "#" + step);
        String code = costCodes.get(traceId);
        if (begin != null && code != null) {
            send(code, "a", null, "traceId", traceId, "step", step, "avg", String.valueOf(time - begin));
        }
    }

    public void end(String traceId, long time, Dimension dim) {
        long[] begin = costs.remove(traceId);
        String code = costCodes.remove(traceId);
        if (begin == null || code == null) {
            MonitorSDKLogUtils.info("end without start: " + traceId);
            return;
        }
        send(code, "a", dim, "traceId", traceId, "step", "end", "avg", String.valueOf(time - begin[0]));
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

    private void send(String code, String type, Dimension dim, String... params) {
        if (!useMonitorSDK || code == null) {
            return;
        }
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("1007346");
        builder.setBizType("explore");
        builder.setLoggerLevel(2);
        builder.addExtParam("code", code);
        builder.addExtParam("type", type);
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addExtParam(params[i], params[i + 1]);
        }
        handleDim(builder, dim);
        builder.build().send();
    }
}
