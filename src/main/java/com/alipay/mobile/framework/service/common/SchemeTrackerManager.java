/*
 * Records one scheme launch as an ordered list of node strings kept under its trace id in a single
 * shared instance. startTracker opens a trace with its first node, addTrackerNode appends to an
 * open trace, and addTrackerNodeWithIntercept appends a last node, then removes and logs the
 * trace. Each method touching the map is synchronized on the instance.
 */
package com.alipay.mobile.framework.service.common;

import android.net.Uri;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Follows one scheme launch through its nodes (entrance, dialog, launcher, ...) under a trace id. */
public class SchemeTrackerManager {
    private static final String TAG = "SchemeTrackerManager";
    private static final SchemeTrackerManager INSTANCE = new SchemeTrackerManager();
    /**
     * Trace id to node strings in the order added; LinkedHashMap also keeps the traces in start
     * order.
     */
    private final Map<String, List<String>> traces = new LinkedHashMap<>();

    public static SchemeTrackerManager getInstance() {
        return INSTANCE;
    }

    /** The target app id of a scheme uri (its appId query parameter), or null. */
    public static String getAppId(Uri uri) {
        try {
            // Android's getQueryParameter throws on an opaque uri such as mailto:x, so the catch
            // turns that into null.
            return uri == null ? null : uri.getQueryParameter("appId");
        } catch (Throwable t) {
            return null;
        }
    }

    public String generateTraceId(String url, String time) {
        // String.valueOf makes a null url "null", so hashing cannot fail; a url hashing to 255
        // with time "42" gives "ff_42", and negative hashes print as 8 hex digits.
        return Integer.toHexString(String.valueOf(url).hashCode()) + "_" + time;
    }

    public synchronized void startTracker(SchemeTrackerStartParam param) {
        if (param == null || param.traceId == null) {
            return;
        }
        List<String> nodes = new ArrayList<>();
        // E.g. nodeType "entrance", bizType "scheme", appId "A1", hot start gives
        // "entrance:scheme:A1:hot"; a null appId prints "null".
        nodes.add(param.nodeType + ":" + param.bizType + ":" + param.appId + (param.isHotStart ? ":hot" : ":cold"));
        // A repeated trace id replaces the earlier trace and its nodes.
        traces.put(param.traceId, nodes);
        LoggerFactory.getTraceLogger().info(TAG, "start " + param.traceId + " url=" + param.url);
    }

    public synchronized void addTrackerNode(String traceId, String bizType, String node) {
        List<String> nodes = traceId == null ? null : traces.get(traceId);
        // Nodes for an unknown or already ended trace are dropped.
        if (nodes != null) {
            nodes.add(bizType + ":" + node);
        }
    }

    /** The launch was stopped at this node: the trace ends here. */
    public synchronized void addTrackerNodeWithIntercept(String traceId, String bizType, String node) {
        // Re-entering the same lock is allowed in Java; the node is appended before removal, so it
        // shows last in the log.
        addTrackerNode(traceId, bizType, node);
        List<String> nodes = traceId == null ? null : traces.remove(traceId);
        if (nodes != null) {
            LoggerFactory.getTraceLogger().info(TAG, "intercepted " + traceId + " " + nodes);
        }
    }
}
