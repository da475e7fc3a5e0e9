/*
 * Keeps a list of start-failure listeners without repeats and calls each one, in the order added
 * and on the caller's thread, for every reported failure or refusal.
 */
package com.alipay.mobile.framework.performance;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the failed and refused app starts of the framework to the listeners. */
public class StartAppExceptionManager {
    /**
     * Copy-on-write, so a notify walks a snapshot and a listener added meanwhile hears only later
     * reports.
     */
    private final List<IStartAppExceptionListener> mListeners = new CopyOnWriteArrayList<>();

    public void addListener(IStartAppExceptionListener listener) {
        // Null listeners and repeated listeners are ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void notifyStartAppFail(String sourceAppId, String targetAppId, String errorCode) {
        // A listener that throws ends the loop, so the listeners after it miss that report.
        for (IStartAppExceptionListener listener : mListeners) {
            listener.onStartAppFail(sourceAppId, targetAppId, errorCode);
        }
    }

    public void notifyStartAppReject(String sourceAppId, String targetAppId, String rejectReason) {
        for (IStartAppExceptionListener listener : mListeners) {
            listener.onStartAppReject(sourceAppId, targetAppId, rejectReason);
        }
    }
}
