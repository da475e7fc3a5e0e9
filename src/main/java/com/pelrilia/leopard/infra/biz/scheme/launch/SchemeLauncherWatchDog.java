/*
 * Keeps a concurrent set of open trace ids. onSchemeLaunch adds an id and posts a main-thread
 * check TIMEOUT_MS later, and onSchemeFinish removes the id. The check warns only if the id is
 * still present, and because it removes the id, a finish arriving after the warning has no effect.
 */
package com.pelrilia.leopard.infra.biz.scheme.launch;

import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.common.logging.LogCatLog;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches each scheme launch (by trace id) from onSchemeLaunch until its landing or error report
 * (onSchemeFinish); a launch still open after TIMEOUT_MS is logged as stuck.
 */
public final class SchemeLauncherWatchDog {
    private static final String TAG = "SLWatchDog";
    private static final long TIMEOUT_MS = 10_000L;
    private static final SchemeLauncherWatchDog INSTANCE = new SchemeLauncherWatchDog();

    /**
     * A concurrent key set lets callers on any thread and the main-thread check add and remove ids
     * at the same time.
     */
    private final Set<String> openTraces = ConcurrentHashMap.newKeySet();
    private Handler handler;

    public static SchemeLauncherWatchDog getInstance() {
        return INSTANCE;
    }

    public void onSchemeLaunch(final String traceId) {
        // Null or empty ids are not watched, and no timer is posted for them.
        if (traceId == null || traceId.isEmpty()) {
            return;
        }
        openTraces.add(traceId);
        handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // remove returns true only if the id was still open, so a finished launch logs
                // nothing. For example, with a launch at 0 ms and a finish at 4000 ms, the check
                // at 10000 ms finds nothing. If the same id is launched twice, the set holds it
                // once and the first check to run removes it.
                if (openTraces.remove(traceId)) {
                    LogCatLog.w(TAG, "scheme launch not finished in " + TIMEOUT_MS + " ms, traceId=" + traceId);
                }
            }
        }, TIMEOUT_MS);
    }

    public void onSchemeFinish(String traceId) {
        if (traceId != null) {
            openTraces.remove(traceId);
        }
    }

    /**
     * The handler is created lazily under the lock, so one main-looper handler is shared by all
     * checks.
     */
    private synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
