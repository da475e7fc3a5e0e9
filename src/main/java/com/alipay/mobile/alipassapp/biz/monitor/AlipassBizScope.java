package com.alipay.mobile.alipassapp.biz.monitor;

import android.os.SystemClock;

import com.alipay.mobile.alipassapp.services.AlipassLogger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Times the card pack's work scopes (native RPC, cache reads) of one page load: begin/enter and
 * end/exit measure a scope, commit logs what was measured once the page shows, reset drops it.
 */
public class AlipassBizScope {
    public static final String NATIVE_CACHE_READ = "NATIVE_CACHE_READ";
    public static final String SCOPE_NATIVE_RPC = "SCOPE_NATIVE_RPC";
    private static final String TAG = "AlipassBizScope";
    private static final AlipassBizScope INSTANCE = new AlipassBizScope();
    private final Map<String, Long> started = new LinkedHashMap<>();
    private final Map<String, Long> costs = new LinkedHashMap<>();

    public static AlipassBizScope getInstance() {
        return INSTANCE;
    }

    public synchronized void begin(String scope) {
        started.put(scope, SystemClock.elapsedRealtime());
    }

    public synchronized void end(String scope) {
        Long start = started.remove(scope);
        if (start != null) {
            Long before = costs.get(scope);
            costs.put(scope, (before == null ? 0 : before) + SystemClock.elapsedRealtime() - start);
        }
    }

    public void enterScope(String scope) {
        begin(scope);
    }

    public void exitScope(String scope) {
        end(scope);
    }

    public synchronized void commit() {
        if (!costs.isEmpty()) {
            AlipassLogger.info(TAG, "scopes " + costs);
            costs.clear();
        }
    }

    public synchronized void reset() {
        started.clear();
        costs.clear();
    }
}
